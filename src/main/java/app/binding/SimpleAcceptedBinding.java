/*
 * Inflates the simple-accepted layout and keeps its title view; view state and button binding come
 * from SceneCtaBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** An invitation sent: remind or cancel. */
public class SimpleAcceptedBinding extends SceneCtaBinding {
    public final TextView txtTitle;

    /**
     * The bindingComponent argument is unused; SceneCtaBinding always passes null to its own
     * super.
     */
    public SimpleAcceptedBinding(Object bindingComponent, View root) {
        super(root);
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static SimpleAcceptedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SimpleAcceptedBinding(null, inflater.inflate(R.layout.layout_simple_accepted, parent, attachToParent));
    }
}
