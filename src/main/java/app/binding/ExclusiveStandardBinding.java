/*
 * Inflates the exclusive-standard layout, passes its root to SceneCtaBinding, and looks up one
 * title TextView; the bindingComponent argument is accepted, but inflate supplies null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** An exclusive profile shown to a member who is not premium. */
public class ExclusiveStandardBinding extends SceneCtaBinding {
    public final TextView txtTitle;

    public ExclusiveStandardBinding(Object bindingComponent, View root) {
        super(root);
        // findViewById returns null if no view in the tree has this id.
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static ExclusiveStandardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns parent rather than the inflated layout, so the
        // root and the title lookup both use parent.
        return new ExclusiveStandardBinding(null, inflater.inflate(R.layout.layout_exclusive_standard, parent, attachToParent));
    }
}
