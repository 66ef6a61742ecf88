/*
 * Wraps a view inflated from layout_default_card and keeps its txt_title view so callers can set
 * the title.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** An accepted invitation; chatting needs an upgrade. */
public class DefaultCardBinding extends SceneCtaBinding {
    public final TextView txtTitle;

    public DefaultCardBinding(Object bindingComponent, View root) {
        super(root);
        // Found by id a single time. A layout without txt_title leaves this null.
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static DefaultCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, LayoutInflater hands back parent, and that becomes the root
        // here.
        return new DefaultCardBinding(null, inflater.inflate(R.layout.layout_default_card, parent, attachToParent));
    }
}
