/*
 * Inflates the simple-card layout and stores a CtaViewState that nothing here applies to a view;
 * the data-binding callbacks report no pending work and accept no variable.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;
import app.carousel.state.CtaViewState;

/** The member's invitation is sent. */
public class SimpleCardBinding extends ViewDataBinding {
    private CtaViewState mViewState;

    public SimpleCardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    /**
     * Passes no binding component; with attachToParent true and a non-null parent,
     * LayoutInflater.inflate returns the parent, which becomes this binding's root.
     */
    public static SimpleCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SimpleCardBinding(null, inflater.inflate(R.layout.layout_simple_card, parent, attachToParent));
    }

    public CtaViewState getViewState() {
        return mViewState;
    }

    /**
     * Only stores the state; unlike SimpleBinding it does not call CtaButtons.bind.
     */
    public void setViewState(CtaViewState viewState) {
        mViewState = viewState;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
