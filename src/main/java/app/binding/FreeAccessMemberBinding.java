/*
 * Wraps the simple accepted layout. setViewState passes the root and the given state straight to
 * CtaButtons.bind and keeps no copy, so there is no getter. inflate forwards the parent and attach
 * flag, and all data binding callbacks are empty, so nothing is ever pending.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.carousel.state.CtaViewState;
import com.patelshaadi.android.R;

/** A paying member's invitation sent to a profile reached for free. */
public class FreeAccessMemberBinding extends ViewDataBinding {

    public FreeAccessMemberBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public static FreeAccessMemberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeAccessMemberBinding(null, inflater.inflate(R.layout.layout_simple_accepted, parent, attachToParent));
    }

    public void setViewState(CtaViewState viewState) {
        // Binds on every call with no comparison to the earlier state, so repeating the same state
        // binds it again.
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
