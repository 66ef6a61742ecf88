/*
 * Binds the basic card layout to a CtaViewState that it only holds. setViewState updates no view,
 * and the overridden hooks report no pending work and accept no variables.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;
import app.carousel.state.CtaViewState;

/** A profile the member hid. */
public class BasicCardBinding extends ViewDataBinding {
    private CtaViewState mViewState;

    public BasicCardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public static BasicCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Constructs with a null component and lets LayoutInflater decide attachment from
        // attachToParent.
        return new BasicCardBinding(null, inflater.inflate(R.layout.layout_basic_card, parent, attachToParent));
    }

    public CtaViewState getViewState() {
        return mViewState;
    }

    public void setViewState(CtaViewState viewState) {
        mViewState = viewState;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    /**
     * Always false, because this class never marks a rebind as pending.
     */
    @Override
    public boolean hasPendingBindings() {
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
