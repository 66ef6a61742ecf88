/*
 * Wraps the free-card layout with one method, bindViewState, which passes the root and the given
 * state to CtaButtons.bind. Nothing is stored, so calling it again simply binds the new state.
 * inflate forwards the parent and attach flag, and the binding callbacks are empty, so the data
 * binding cycle never has pending work.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.carousel.state.CtaViewState;
import com.patelshaadi.android.R;

/** An accepted invitation: chat or view the contact. */
public class FreeAccessBinding2 extends ViewDataBinding {

    public FreeAccessBinding2(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public static FreeAccessBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeAccessBinding2(null, inflater.inflate(R.layout.layout_free_card, parent, attachToParent));
    }

    public void bindViewState(CtaViewState viewState) {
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
