/*
 * Inflates the membership card layout and feeds two state objects into the base class's bindState,
 * keeping the last value of each so it can be read back. The two setters are independent, and each
 * call makes its own bindState call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** The short membership card. */
public class AltCompactMembershipCtaBinding extends SceneCtaBinding {
    private Object mCtaState;
    private Object mMembershipState;

    public AltCompactMembershipCtaBinding(View root) {
        super(root);
    }

    public static AltCompactMembershipCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the same layout as AltMembershipCtaBinding in this package.
        return new AltCompactMembershipCtaBinding(inflater.inflate(R.layout.layout_membership_card, parent, attachToParent));
    }

    public Object getCtaState() {
        return mCtaState;
    }

    public void setCtaState(Object ctaState) {
        mCtaState = ctaState;
        bindState(ctaState);
    }

    public Object getMembershipState() {
        return mMembershipState;
    }

    public void setMembershipState(Object membershipState) {
        mMembershipState = membershipState;
        bindState(membershipState);
    }
}
