/*
 * Inflates layout_simple_accepted, not the layout DefaultBinding uses, and finds its title text
 * view by id once in the constructor, exposing it as a final field.
 */
package binding;

import app.binding.SceneCtaBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.binding.CtaButtons;
import com.patelshaadi.android.R;

/** An invitation sent: remind or cancel. */
public class FilteredOutContactedBinding extends SceneCtaBinding {
    public final TextView txtTitle;

    public FilteredOutContactedBinding(Object bindingComponent, View root) {
        super(root);
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static FilteredOutContactedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflate passes null as the binding component; the constructor hands only the root to
        // SceneCtaBinding.
        return new FilteredOutContactedBinding(null, inflater.inflate(R.layout.layout_simple_accepted, parent, attachToParent));
    }
}
