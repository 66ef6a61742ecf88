/*
 * Inflates layout_membership_bottom and keeps a reminder state and a CTA state. Setting either
 * stores it and passes it to the inherited bindState, so the one set most recently is bound last.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** A premium member's invitation to a VIP profile. */
public class ReminderFullBinding extends SceneCtaBinding {
    private Object mReminderState;
    private Object mCtaState;

    public ReminderFullBinding(View root) {
        super(root);
    }

    public static ReminderFullBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ReminderFullBinding(inflater.inflate(R.layout.layout_membership_bottom, parent, attachToParent));
    }

    public Object getReminderState() {
        return mReminderState;
    }

    public void setReminderState(Object reminderState) {
        mReminderState = reminderState;
        bindState(reminderState);
    }

    public Object getCtaState() {
        return mCtaState;
    }

    /**
     * Both setters share bindState, so setting the reminder and then the CTA binds them in that
     * order.
     */
    public void setCtaState(Object ctaState) {
        mCtaState = ctaState;
        bindState(ctaState);
    }
}
