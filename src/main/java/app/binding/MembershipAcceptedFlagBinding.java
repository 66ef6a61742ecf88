/*
 * Inflates layout_default_card into a SceneCtaBinding and adds two state values on top. Each
 * setter keeps its value in a field for the matching getter and passes it to the inherited
 * bindState. Calling both setters therefore runs bindState twice, in call order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** An invitation to a VIP profile, accepted. */
public class MembershipAcceptedFlagBinding extends SceneCtaBinding {
    /**
     * Null until setMembershipState is called; the getter returns the last value set.
     */
    private Object mMembershipState;
    private Object mAcceptedState;

    public MembershipAcceptedFlagBinding(View root) {
        super(root);
    }

    public static MembershipAcceptedFlagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MembershipAcceptedFlagBinding(inflater.inflate(R.layout.layout_default_card, parent, attachToParent));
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
}
