package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import app.carousel.state.CtaViewState;

/** A relationship scene's layout: its buttons run the actions of the state it shows. */
public abstract class SceneCtaBinding extends ViewDataBinding {
    private CtaViewState mViewState;

    protected SceneCtaBinding(View root) {
        super(null, root, 0);
    }

    public CtaViewState getViewState() {
        return mViewState;
    }

    public void setViewState(CtaViewState viewState) {
        mViewState = viewState;
        CtaButtons.bind(getRoot(), viewState);
    }

    /** A facet of the state the layout shows; its buttons follow that state. */
    protected void bindState(Object state) {
        if (mViewState == null && state instanceof CtaViewState) setViewState((CtaViewState) state);
    }

    /** The state whose actions the buttons run, when it is not the one shown. */
    public void setActionState(Object actionState) {
        if (mViewState != null && actionState instanceof CtaViewState) {
            CtaButtons.bind(getRoot(), (CtaViewState) actionState);
        } else {
            bindState(actionState);
        }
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
