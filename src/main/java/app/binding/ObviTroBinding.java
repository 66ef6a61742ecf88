/*
 * Inflates the sent-invitation CTA layout and holds three CTA states through getters and setters;
 * the setters only store the value and the data binding overrides are empty, so no state reaches a
 * view through this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;
import app.carousel.state.CtaViewState;

/** The CTA card of a sent invitation. */
public class ObviTroBinding extends ViewDataBinding {
    /**
     * Null until the matching setter runs; getters return whatever was last stored, null included.
     */
    private CtaViewState mConnectState;
    private CtaViewState mMembershipState;
    private CtaViewState mAccessState;

    /**
     * Looks up no views; the root is reachable only through getRoot.
     */
    public ObviTroBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public static ObviTroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ObviTroBinding(null, inflater.inflate(R.layout.layout_obvi_tro, parent, attachToParent));
    }

    public CtaViewState getConnectState() {
        return mConnectState;
    }

    /**
     * Stores only; no rebind is requested and no view changes.
     */
    public void setConnectState(CtaViewState connectState) {
        mConnectState = connectState;
    }

    public CtaViewState getMembershipState() {
        return mMembershipState;
    }

    public void setMembershipState(CtaViewState membershipState) {
        mMembershipState = membershipState;
    }

    public CtaViewState getAccessState() {
        return mAccessState;
    }

    public void setAccessState(CtaViewState accessState) {
        mAccessState = accessState;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so the library never finds work to run for this binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
