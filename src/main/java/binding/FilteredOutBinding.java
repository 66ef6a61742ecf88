/*
 * Finds layout_filtered_out's title, filtered-out check box and first and last CTA texts by id
 * once, in the constructor. inflate inflates the layout and wraps the root, passing null as the
 * binding component.
 */
package binding;

import app.binding.SceneCtaBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import app.binding.CtaButtons;
import com.patelshaadi.android.R;

/** A filtered-out invitation with the box explaining it. */
public class FilteredOutBinding extends SceneCtaBinding {
    public final TextView txtTitle;
    /**
     * The box's checked state lives on the CheckBox view; this binding stores none of it.
     */
    public final CheckBox cbFilteredOut;
    public final TextView txtCtaFirst;
    public final TextView txtCtaLast;

    public FilteredOutBinding(Object bindingComponent, View root) {
        super(root);
        txtTitle = root.findViewById(R.id.txt_title);
        cbFilteredOut = root.findViewById(R.id.cb_filtered_out);
        txtCtaFirst = root.findViewById(R.id.txt_cta_first);
        txtCtaLast = root.findViewById(R.id.txt_cta_last);
    }

    public static FilteredOutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FilteredOutBinding(null, inflater.inflate(R.layout.layout_filtered_out, parent, attachToParent));
    }
}
