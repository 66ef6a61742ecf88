/*
 * Holds four values for the membership card layout: three state objects, each passed to the base
 * class's bindState as soon as it is set, and a flag that is only stored. Getters return the
 * stored values, not anything read from the views, so a getter called before its setter returns
 * null or false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** The membership card with its banner. */
public class AltMembershipCtaBinding extends SceneCtaBinding {
    private Object mMembershipState;
    private Object mCtaState;
    private Object mBannerState;
    private boolean mMaleUser;

    public AltMembershipCtaBinding(View root) {
        super(root);
    }

    public static AltMembershipCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AltMembershipCtaBinding(inflater.inflate(R.layout.layout_membership_card, parent, attachToParent));
    }

    public Object getMembershipState() {
        return mMembershipState;
    }

    public void setMembershipState(Object membershipState) {
        mMembershipState = membershipState;
        bindState(membershipState);
    }

    public Object getCtaState() {
        return mCtaState;
    }

    public void setCtaState(Object ctaState) {
        mCtaState = ctaState;
        bindState(ctaState);
    }

    public Object getBannerState() {
        return mBannerState;
    }

    public void setBannerState(Object bannerState) {
        mBannerState = bannerState;
        bindState(bannerState);
    }

    public boolean getMaleUser() {
        return mMaleUser;
    }

    /**
     * Unlike the three state setters, this calls nothing; it only stores the flag.
     */
    public void setMaleUser(boolean maleUser) {
        mMaleUser = maleUser;
    }
}
