/*
 * Inflates the declined-member layout and stores a CtaViewState, handing each state set on it to
 * CtaButtons.bind with the root view; the data-binding callbacks are no-ops.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.carousel.state.CtaViewState;
import com.patelshaadi.android.R;

/** An invitation the member declined. */
public class SimpleBinding extends ViewDataBinding {
    private CtaViewState mViewState;

    public SimpleBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    /**
     * With attachToParent true and a non-null parent, LayoutInflater.inflate returns the parent,
     * so getRoot is the parent.
     */
    public static SimpleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SimpleBinding(null, inflater.inflate(R.layout.layout_declined_member, parent, attachToParent));
    }

    public CtaViewState getViewState() {
        return mViewState;
    }

    /**
     * Stores before binding, so getViewState already returns the new state while CtaButtons.bind
     * runs; a null state is passed on unchanged.
     */
    public void setViewState(CtaViewState viewState) {
        mViewState = viewState;
        CtaButtons.bind(getRoot(), viewState);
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
