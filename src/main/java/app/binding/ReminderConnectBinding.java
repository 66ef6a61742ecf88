/*
 * Inflates layout_membership_top, hands its root to SceneCtaBinding and exposes the img_tip view
 * as reminderTooltipAnchor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** A sent invitation with the reminder and its tip. */
public class ReminderConnectBinding extends SceneCtaBinding {
    public final View reminderTooltipAnchor;

    public ReminderConnectBinding(View root) {
        super(root);
        // Stays null if the inflated layout has no img_tip.
        reminderTooltipAnchor = root.findViewById(R.id.img_tip);
    }

    public static ReminderConnectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ReminderConnectBinding(inflater.inflate(R.layout.layout_membership_top, parent, attachToParent));
    }
}
