/*
 * Inflates layout_membership_card and keeps no views or flags. A caller applies a CtaViewState
 * through bindViewState, which hands the whole root to CtaButtons.bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.carousel.state.CtaViewState;
import com.patelshaadi.android.R;

/** A premium member's reminder sent. */
public class ReminderBinding extends ViewDataBinding {

    public ReminderBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public static ReminderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ReminderBinding(null, inflater.inflate(R.layout.layout_membership_card, parent, attachToParent));
    }

    /**
     * Each call binds anew from the root. Nothing is cached here, so the state must be passed
     * again to refresh.
     */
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
        // Always false, with invalidateAll empty, so the data binding rebind cycle never applies
        // state; only bindViewState does.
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
