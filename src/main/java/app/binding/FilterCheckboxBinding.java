/*
 * Finds the title, the checkbox and the yes and no call-to-action texts in the inflated view and
 * keeps them as final fields, handing the root to SceneCtaBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** A filtered-out invitation with the box explaining it. */
public class FilterCheckboxBinding extends SceneCtaBinding {
    public final TextView txtTitle;
    public final CheckBox cbInvitationLimitExceeded;
    public final TextView ctaTextNo;
    public final TextView ctaTextYes;

    /**
     * bindingComponent is ignored, and an id lookup gives null for any view the layout lacks.
     */
    public FilterCheckboxBinding(Object bindingComponent, View root) {
        super(root);
        txtTitle = root.findViewById(R.id.txt_title);
        cbInvitationLimitExceeded = root.findViewById(R.id.cb_invitation_limit_exceeded);
        ctaTextNo = root.findViewById(R.id.cta_text_no);
        ctaTextYes = root.findViewById(R.id.cta_text_yes);
    }

    /**
     * Inflates layout_filter_checkbox and attaches it to parent only if attachToParent is true.
     */
    public static FilterCheckboxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FilterCheckboxBinding(null, inflater.inflate(R.layout.layout_filter_checkbox, parent, attachToParent));
    }
}
