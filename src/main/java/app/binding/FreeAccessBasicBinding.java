/*
 * Wraps the whatsapp CTA card layout with two setters that change views at once instead of going
 * through the binding cycle. setMembership passes the root and the given state to CtaButtons.bind,
 * and setViewState shows or hides the btn_whatsapp button. The binding callbacks are empty, so
 * nothing is stored or rebound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.carousel.state.CtaViewState;
import com.patelshaadi.android.R;

/** An invitation sent to a profile reached for free, with WhatsApp when it is on. */
public class FreeAccessBasicBinding extends ViewDataBinding {

    public FreeAccessBasicBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public static FreeAccessBasicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeAccessBasicBinding(null, inflater.inflate(R.layout.layout_whatsapp_cta_card, parent, attachToParent));
    }

    public void setMembership(CtaViewState membership) {
        CtaButtons.bind(getRoot(), membership);
    }

    public void setViewState(boolean viewState) {
        // Looks the button up on every call. true gives VISIBLE, and false gives GONE, so a hidden
        // button takes no layout space.
        getRoot().findViewById(R.id.btn_whatsapp).setVisibility(viewState ? View.VISIBLE : View.GONE);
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
