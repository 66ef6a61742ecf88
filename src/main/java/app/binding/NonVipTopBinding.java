/*
 * Inflates the membership top layout, keeps a reference to the tip checkbox, and applies a CTA
 * state by passing the root to CtaButtons; the data binding overrides do nothing, so views change
 * only through bindViewState or direct use of the field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.databinding.ViewDataBinding;
import app.carousel.state.CtaViewState;
import com.patelshaadi.android.R;

/** A premium member's invitation sent, with the reminder tip. */
public class NonVipTopBinding extends ViewDataBinding {
    public final CheckBox reminderTipView;

    public NonVipTopBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Looked up once here; the generic findViewById casts to CheckBox, and the field is null
        // if the layout lacks the id.
        reminderTipView = root.findViewById(R.id.img_tip);
    }

    public static NonVipTopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new NonVipTopBinding(null, inflater.inflate(R.layout.layout_membership_top, parent, attachToParent));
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
