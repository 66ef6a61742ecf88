/*
 * Inflates R.layout.layout_accept, the layout AcceptBinding and AcceptTwoCtaBinding also use, as a
 * SceneCtaBinding and keeps its title view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** An expired invitation to accept or decline. */
public class AcceptPrimaryTwoCtaBinding extends SceneCtaBinding {
    public final TextView txtTitle;

    public AcceptPrimaryTwoCtaBinding(Object bindingComponent, View root) {
        super(root);
        // Looked up in the constructor, before any caller can set the title text.
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static AcceptPrimaryTwoCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AcceptPrimaryTwoCtaBinding(null, inflater.inflate(R.layout.layout_accept, parent, attachToParent));
    }
}
