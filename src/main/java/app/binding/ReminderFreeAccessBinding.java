/*
 * Inflates layout_membership_top, hands the root to SceneCtaBinding and exposes its img_tip view
 * as reminderTooltipAnchor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** A sent invitation, reached for free, with the reminder and its tip. */
public class ReminderFreeAccessBinding extends SceneCtaBinding {
    public final View reminderTooltipAnchor;

    public ReminderFreeAccessBinding(View root) {
        super(root);
        // Typed as View, so any widget with the img_tip id is accepted without a cast failure.
        reminderTooltipAnchor = root.findViewById(R.id.img_tip);
    }

    public static ReminderFreeAccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ReminderFreeAccessBinding(inflater.inflate(R.layout.layout_membership_top, parent, attachToParent));
    }
}
