/*
 * Inflates R.layout.layout_accept as a SceneCtaBinding and looks up its title text view once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** An invitation to accept or decline. */
public class AcceptBinding extends SceneCtaBinding {
    public final TextView txtTitle;

    public AcceptBinding(Object bindingComponent, View root) {
        super(root);
        // Found in the constructor, so the final txtTitle always refers to this root's view.
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static AcceptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AcceptBinding(null, inflater.inflate(R.layout.layout_accept, parent, attachToParent));
    }
}
