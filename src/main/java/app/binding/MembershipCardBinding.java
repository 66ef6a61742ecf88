/*
 * Inflates layout_membership_card, the same layout MembershipBinding uses, and exposes its
 * txt_title view as txtTitle.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** A reminder sent. */
public class MembershipCardBinding extends SceneCtaBinding {
    public final TextView txtTitle;

    /**
     * The bindingComponent argument is not used; only root goes to SceneCtaBinding.
     */
    public MembershipCardBinding(Object bindingComponent, View root) {
        super(root);
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static MembershipCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MembershipCardBinding(null, inflater.inflate(R.layout.layout_membership_card, parent, attachToParent));
    }
}
