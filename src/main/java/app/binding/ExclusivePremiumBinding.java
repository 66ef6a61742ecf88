/*
 * Inflates the exclusive-premium layout, passes its root to SceneCtaBinding, and looks up one
 * title TextView; inflate supplies null for bindingComponent, which is not read.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** An exclusive profile shown to a premium member. */
public class ExclusivePremiumBinding extends SceneCtaBinding {
    public final TextView txtTitle;

    public ExclusivePremiumBinding(Object bindingComponent, View root) {
        super(root);
        // findViewById returns null if the layout has no view with this id.
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static ExclusivePremiumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, inflate returns parent, so the lookup for the title runs on
        // parent.
        return new ExclusivePremiumBinding(null, inflater.inflate(R.layout.layout_exclusive_premium, parent, attachToParent));
    }
}
