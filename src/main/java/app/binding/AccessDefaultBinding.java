/*
 * Inflates the default access layout and keeps a reference to its title view, which callers can
 * fill in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** A profile not contacted yet. */
public class AccessDefaultBinding extends SceneCtaBinding {
    public final TextView txtTitle;

    /**
     * The component argument is unused, and a layout lacking txt_title leaves the field null.
     */
    public AccessDefaultBinding(Object bindingComponent, View root) {
        super(root);
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static AccessDefaultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AccessDefaultBinding(null, inflater.inflate(R.layout.layout_default_access, parent, attachToParent));
    }
}
