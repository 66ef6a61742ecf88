/*
 * Inflates layout_standard_membership and keeps two values: the CTA state, which is handed to the
 * inherited bindState as soon as it is set, and a free-access flag that is only stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** A premium member's invitation. */
public class ReminderBasicBinding extends SceneCtaBinding {
    private Object mCtaState;
    private boolean mFreeAccess;

    public ReminderBasicBinding(View root) {
        super(root);
    }

    public static ReminderBasicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ReminderBasicBinding(inflater.inflate(R.layout.layout_standard_membership, parent, attachToParent));
    }

    public Object getCtaState() {
        return mCtaState;
    }

    /**
     * The field is set first, so getCtaState already returns the new value while bindState runs.
     */
    public void setCtaState(Object ctaState) {
        mCtaState = ctaState;
        bindState(ctaState);
    }

    public boolean getFreeAccess() {
        return mFreeAccess;
    }

    public void setFreeAccess(boolean freeAccess) {
        mFreeAccess = freeAccess;
    }
}
