/*
 * Inflates layout_invitation_sent_vip into a SceneCtaBinding that carries three state objects and
 * one boolean. The pending, membership and accepted setters each store their value and pass it to
 * the inherited bindState, so bindState receives the values in the order the setters are called.
 * The matching getters return the stored values.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** An invitation to a VIP profile, waiting for an answer. */
public class MembershipPendingFlagBinding extends SceneCtaBinding {
    private Object mPendingState;
    private Object mMembershipState;
    private Object mAcceptedState;
    /**
     * Unlike the state fields, this flag is only stored and is never passed to bindState.
     */
    private boolean mShowExtras;

    public MembershipPendingFlagBinding(View root) {
        super(root);
    }

    public static MembershipPendingFlagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MembershipPendingFlagBinding(inflater.inflate(R.layout.layout_invitation_sent_vip, parent, attachToParent));
    }

    public Object getPendingState() {
        return mPendingState;
    }

    public void setPendingState(Object pendingState) {
        mPendingState = pendingState;
        bindState(pendingState);
    }

    public Object getMembershipState() {
        return mMembershipState;
    }

    public void setMembershipState(Object membershipState) {
        mMembershipState = membershipState;
        bindState(membershipState);
    }

    public Object getAcceptedState() {
        return mAcceptedState;
    }

    public void setAcceptedState(Object acceptedState) {
        mAcceptedState = acceptedState;
        bindState(acceptedState);
    }

    public boolean getShowExtras() {
        return mShowExtras;
    }

    public void setShowExtras(boolean showExtras) {
        mShowExtras = showExtras;
    }
}
