/*
 * Binds the membership-top layout through SceneCtaBinding and also keeps its img_tip view, as a
 * plain View, under the name button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** A premium member's invitation to a VIP profile, with the reminder. */
public class VipReminderBinding extends SceneCtaBinding {
    public final View button;

    public VipReminderBinding(View root) {
        super(root);
        // Null if the inflated layout has no img_tip view.
        button = root.findViewById(R.id.img_tip);
    }

    public static VipReminderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new VipReminderBinding(inflater.inflate(R.layout.layout_membership_top, parent, attachToParent));
    }
}
