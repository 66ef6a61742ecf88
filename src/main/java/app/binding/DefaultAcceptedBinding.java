/*
 * Wraps a view inflated from layout_default_card and exposes its txt_title view for callers to
 * set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** An accepted invitation of a VIP profile. */
public class DefaultAcceptedBinding extends SceneCtaBinding {
    public final TextView txtTitle;

    public DefaultAcceptedBinding(Object bindingComponent, View root) {
        super(root);
        // Looked up once by id. It is null if the layout lacks txt_title. With attachToParent
        // true, the lookup runs on parent instead.
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static DefaultAcceptedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DefaultAcceptedBinding(null, inflater.inflate(R.layout.layout_default_card, parent, attachToParent));
    }
}
