/*
 * Inflates layout_invitation_sent_vip as a SceneCtaBinding with a placeholder view and three
 * stored states. setFlag and setMembership pass a CtaViewState to CtaButtons.bind on the root, and
 * setShowExtras toggles the placeholder. The access, tip and flag state fields are only kept for
 * their getters, and the bindingComponent argument is ignored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.carousel.state.CtaViewState;
import com.patelshaadi.android.R;

/** A paying member's invitation sent to a VIP profile. */
public class MembershipVipBinding extends SceneCtaBinding {
    public final TextView placeholder;

    public MembershipVipBinding(Object bindingComponent, View root) {
        super(root);
        placeholder = root.findViewById(R.id.placeholder);
    }

    public static MembershipVipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MembershipVipBinding(null, inflater.inflate(R.layout.layout_invitation_sent_vip, parent, attachToParent));
    }

    /**
     * None of these three fields is passed to bindState or CtaButtons, so setting them changes no
     * view.
     */
    private Object mAccessState;
    private Object mTipState;
    private Object mFlagState;

    public Object getAccessState() {
        return mAccessState;
    }

    public void setAccessState(Object accessState) {
        mAccessState = accessState;
    }

    public Object getTipState() {
        return mTipState;
    }

    public void setTipState(Object tipState) {
        mTipState = tipState;
    }

    public Object getFlagState() {
        return mFlagState;
    }

    public void setFlagState(Object flagState) {
        mFlagState = flagState;
    }

    /** The reminder's place is kept while the extras show. */
    public void setShowExtras(boolean showExtras) {
        // GONE frees the placeholder's space in the layout, unlike INVISIBLE; VISIBLE brings it
        // back.
        placeholder.setVisibility(showExtras ? View.VISIBLE : View.GONE);
    }

    public void setFlag(CtaViewState flag) {
        CtaButtons.bind(getRoot(), flag);
    }

    public void setMembership(CtaViewState membership) {
        CtaButtons.bind(getRoot(), membership);
    }
}
