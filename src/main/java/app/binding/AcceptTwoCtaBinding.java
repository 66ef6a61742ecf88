/*
 * Inflates R.layout.layout_accept as a SceneCtaBinding and keeps the title view; its build steps
 * match AcceptBinding's.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** An invitation to accept or decline. */
public class AcceptTwoCtaBinding extends SceneCtaBinding {
    public final TextView txtTitle;

    public AcceptTwoCtaBinding(Object bindingComponent, View root) {
        super(root);
        txtTitle = root.findViewById(R.id.txt_title);
    }

    /**
     * Passes null for bindingComponent and hands parent and attachToParent to the inflater.
     */
    public static AcceptTwoCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AcceptTwoCtaBinding(null, inflater.inflate(R.layout.layout_accept, parent, attachToParent));
    }
}
