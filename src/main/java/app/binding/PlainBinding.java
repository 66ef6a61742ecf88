/*
 * Wraps an inflated basic card in a ViewDataBinding that never rebinds: every binding hook is
 * empty or returns false, and the view state handed in is only kept for getViewState to return.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.carousel.state.CtaViewState;
import com.patelshaadi.android.R;

/** A profile the member hid. */
public class PlainBinding extends ViewDataBinding {
    /**
     * Written only by setViewState and read only by getViewState; nothing uses it during binding,
     * and it is null until set.
     */
    private CtaViewState mViewState;

    public PlainBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public static PlainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes a null binding component; with attachToParent true, LayoutInflater returns
        // parent, which then becomes the root.
        return new PlainBinding(null, inflater.inflate(R.layout.layout_basic_card, parent, attachToParent));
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
