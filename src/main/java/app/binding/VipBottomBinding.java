/*
 * Wraps the membership-bottom layout without data-binding expressions. Three bind methods each
 * pass the root view and a CtaViewState to CtaButtons.bind, which does the view work. The
 * overridden binding hooks report nothing pending and accept no variables, so views change only
 * through those calls.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.carousel.state.CtaViewState;
import com.patelshaadi.android.R;

/** A premium member's invitation sent to a VIP profile. */
public class VipBottomBinding extends ViewDataBinding {

    public VipBottomBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public static VipBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new VipBottomBinding(null, inflater.inflate(R.layout.layout_membership_bottom, parent, attachToParent));
    }

    /**
     * bindViewState, bindCta and bindReminder make the identical call; they differ only in the
     * state the caller passes.
     */
    public void bindViewState(CtaViewState viewState) {
        CtaButtons.bind(getRoot(), viewState);
    }

    public void bindCta(CtaViewState cta) {
        CtaButtons.bind(getRoot(), cta);
    }

    public void bindReminder(CtaViewState reminder) {
        CtaButtons.bind(getRoot(), reminder);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so nothing ever waits to be rebound, and executeBindings is empty anyway.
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
