/*
 * Inflates R.layout.layout_accept_primary as a SceneCtaBinding and keeps its title view, as
 * AcceptBinding does for layout_accept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** An expired invitation: accept only. */
public class AcceptPrimaryBinding extends SceneCtaBinding {
    public final TextView txtTitle;

    public AcceptPrimaryBinding(Object bindingComponent, View root) {
        super(root);
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static AcceptPrimaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // null goes in as bindingComponent; the constructor does not pass it on to the base class.
        return new AcceptPrimaryBinding(null, inflater.inflate(R.layout.layout_accept_primary, parent, attachToParent));
    }
}
