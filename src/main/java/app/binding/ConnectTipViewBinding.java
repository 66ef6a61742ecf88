/*
 * SceneCtaBinding over the exclusive-premium layout that also exposes a title text view, found by
 * id at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** A VIP profile a premium member may connect with. */
public class ConnectTipViewBinding extends SceneCtaBinding {
    public final TextView txtTitle;

    public ConnectTipViewBinding(Object bindingComponent, View root) {
        super(root);
        // findViewById returns null when the layout has no view with this id, so this field can be
        // null.
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static ConnectTipViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ConnectTipViewBinding(null, inflater.inflate(R.layout.layout_exclusive_premium, parent, attachToParent));
    }
}
