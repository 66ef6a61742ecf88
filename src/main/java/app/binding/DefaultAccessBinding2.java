/*
 * Wraps the layout_default_card view for button wiring only. bindViewState hands the root and
 * state to CtaButtons.bind, which sets visibility and click actions at once. There are no bound
 * variables, so the data-binding hooks are empty and nothing is ever pending.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.carousel.state.CtaViewState;
import com.patelshaadi.android.R;

/** An accepted invitation; chatting needs an upgrade. */
public class DefaultAccessBinding2 extends ViewDataBinding {

    public DefaultAccessBinding2(Object bindingComponent, View root) {
        // Zero observable local fields, matching the empty onFieldChange.
        super(bindingComponent, root, 0);
    }

    public static DefaultAccessBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DefaultAccessBinding2(null, inflater.inflate(R.layout.layout_default_card, parent, attachToParent));
    }

    public void bindViewState(CtaViewState viewState) {
        // Applied immediately rather than in a rebind pass. Calling it again rewires every button
        // for the new state, and a null state throws inside CtaButtons.bind.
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
