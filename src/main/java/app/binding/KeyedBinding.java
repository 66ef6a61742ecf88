/*
 * Inflates the default access layout and hands a CtaViewState, along with the root view, to
 * CtaButtons.bind. The standard binding hooks do nothing, so the binding never reports pending
 * work.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.carousel.state.CtaViewState;
import com.patelshaadi.android.R;

/** A profile not contacted yet, for a paying member. */
public class KeyedBinding extends ViewDataBinding {

    public KeyedBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public static KeyedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes a null component; the inflated view is attached to parent only if attachToParent
        // is true.
        return new KeyedBinding(null, inflater.inflate(R.layout.layout_default_access, parent, attachToParent));
    }

    public void setViewState(CtaViewState viewState) {
        // Applies the state at once on each call; no dirty flag or rebind is involved.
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
        // There are no layout variables, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
