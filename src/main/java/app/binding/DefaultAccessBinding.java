/*
 * Wraps a view inflated from layout_default_access and holds its txt_title view for callers to
 * fill.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** A profile not contacted yet. */
public class DefaultAccessBinding extends SceneCtaBinding {
    public final TextView txtTitle;

    public DefaultAccessBinding(Object bindingComponent, View root) {
        super(root);
        // Resolved by id once at construction. It is null when the inflated layout has no
        // txt_title.
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static DefaultAccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflater returns parent, so parent becomes the root
        // searched above.
        return new DefaultAccessBinding(null, inflater.inflate(R.layout.layout_default_access, parent, attachToParent));
    }
}
