/*
 * Binding for the default card layout that passes CTA state to the shared CtaButtons helper and
 * toggles the view-contact button. Four bind methods each hand the root and their argument to
 * CtaButtons.bind in the same way, so they differ only in name. Nothing is stored, and there is no
 * deferred binding pass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.carousel.state.CtaViewState;
import com.patelshaadi.android.R;

/** An accepted VIP profile the member reaches by upgrading. */
public class ContactDefaultBinding extends ViewDataBinding {

    public ContactDefaultBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public static ContactDefaultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ContactDefaultBinding(null, inflater.inflate(R.layout.layout_default_card, parent, attachToParent));
    }

    public void bindViewState(CtaViewState viewState) {
        CtaButtons.bind(getRoot(), viewState);
    }

    public void bindContact(CtaViewState contact) {
        CtaButtons.bind(getRoot(), contact);
    }

    public void bindMembership(CtaViewState membership) {
        CtaButtons.bind(getRoot(), membership);
    }

    public void bindCta(CtaViewState cta) {
        CtaButtons.bind(getRoot(), cta);
    }

    /**
     * Looks the button up on every call instead of caching it, and does nothing if the layout has
     * no view with that id. false sets it to GONE, which frees the button's space.
     */
    public void bindContactVisible(boolean contactVisible) {
        View contact = getRoot().findViewById(R.id.btn_view_contact);
        if (contact != null) contact.setVisibility(contactVisible ? View.VISIBLE : View.GONE);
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
