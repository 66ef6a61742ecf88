/*
 * Inflates the membership bottom layout and updates it by direct calls instead of the data binding
 * pass: bindReminder hands the root and a CTA state to CtaButtons, and bindWhatsappEnabled shows
 * or hides one button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.carousel.state.CtaViewState;
import com.patelshaadi.android.R;

/** A premium member's invitation sent. */
public class NonVipBottomBinding extends ViewDataBinding {

    public NonVipBottomBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public static NonVipBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new NonVipBottomBinding(null, inflater.inflate(R.layout.layout_membership_bottom, parent, attachToParent));
    }

    public void bindReminder(CtaViewState reminder) {
        CtaButtons.bind(getRoot(), reminder);
    }

    public void bindWhatsappEnabled(boolean whatsappEnabled) {
        // Looks the button up on every call; GONE also frees its layout space, unlike INVISIBLE.
        getRoot().findViewById(R.id.btn_whatsapp).setVisibility(whatsappEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so the library has no pending pass to run and views change only through
        // the bind methods.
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
