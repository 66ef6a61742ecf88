/*
 * Wraps the VIP invitation-sent layout, holding its placeholder text view and two boolean flags.
 * Four setters pass the root and a CtaViewState to CtaButtons.bind, which does the view work. The
 * flags are only stored and read back. With no data-binding expressions, the overridden hooks
 * report nothing pending and accept no variables.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.carousel.state.CtaViewState;
import com.patelshaadi.android.R;

/** An invitation sent to a VIP profile. */
public class VipMemberBinding extends ViewDataBinding {
    public final TextView placeholder;
    private boolean mFlag;
    private boolean mIsFeature;

    public VipMemberBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Null if the inflated layout has no view with the id placeholder.
        placeholder = root.findViewById(R.id.placeholder);
    }

    public static VipMemberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new VipMemberBinding(null, inflater.inflate(R.layout.layout_invitation_sent_vip, parent, attachToParent));
    }

    /**
     * setViewState, setMembership, setPhoto and setStatus all make this same call; they differ
     * only in which state the caller passes.
     */
    public void setViewState(CtaViewState viewState) {
        CtaButtons.bind(getRoot(), viewState);
    }

    public void setMembership(CtaViewState membership) {
        CtaButtons.bind(getRoot(), membership);
    }

    public void setPhoto(CtaViewState photo) {
        CtaButtons.bind(getRoot(), photo);
    }

    public void setStatus(CtaViewState status) {
        CtaButtons.bind(getRoot(), status);
    }

    public boolean getFlag() {
        return mFlag;
    }

    public void setFlag(boolean flag) {
        // Like mIsFeature, this value is kept only for its getter; no view changes when it is set.
        mFlag = flag;
    }

    public boolean getIsFeature() {
        return mIsFeature;
    }

    public void setIsFeature(boolean isFeature) {
        mIsFeature = isFeature;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Rejects every variable id, so states reach the layout only through the four named
        // setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
