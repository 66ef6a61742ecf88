/*
 * Inflates the default card layout and exposes its title view; the buttons follow the state given
 * through SceneCtaBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** An accepted invitation. */
public class RecentCardBinding extends SceneCtaBinding {
    public final TextView txtTitle;

    public RecentCardBinding(Object bindingComponent, View root) {
        super(root);
        txtTitle = root.findViewById(R.id.txt_title);
    }

    /**
     * The constructor ignores its first argument, so inflate passes null.
     */
    public static RecentCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RecentCardBinding(null, inflater.inflate(R.layout.layout_default_card, parent, attachToParent));
    }
}
