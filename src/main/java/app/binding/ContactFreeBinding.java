/*
 * Binding for the free card layout that sends CTA state through the shared CtaButtons helper. Its
 * three bind methods each hand the root view and their argument to CtaButtons.bind and keep no
 * copy. That leaves a binding pass nothing to do, so the lifecycle overrides are empty.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.carousel.state.CtaViewState;
import com.patelshaadi.android.R;

/** An accepted VIP profile the member reaches for free. */
public class ContactFreeBinding extends ViewDataBinding {

    public ContactFreeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public static ContactFreeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ContactFreeBinding(null, inflater.inflate(R.layout.layout_free_card, parent, attachToParent));
    }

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

    /**
     * Always false, because no bind call leaves work for executeBindings.
     */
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
