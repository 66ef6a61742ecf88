/*
 * Inflates layout_membership_top, passes its root to SceneCtaBinding and exposes the img_tip view
 * through the field button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** A premium member's invitation, with the reminder and its tip. */
public class ReminderExtendedBinding extends SceneCtaBinding {
    public final View button;

    public ReminderExtendedBinding(View root) {
        super(root);
        // Looked up once here; a null result means the layout has no img_tip.
        button = root.findViewById(R.id.img_tip);
    }

    public static ReminderExtendedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ReminderExtendedBinding(inflater.inflate(R.layout.layout_membership_top, parent, attachToParent));
    }
}
