/*
 * Wraps a layout holding one CTA button, found by id in the constructor, and keeps a CtaViewState
 * that it stores but does not apply. The active flag is not stored at all: it is the button's
 * activated state, so getActive reads back whatever the view holds, including changes made
 * elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;
import app.carousel.state.CtaViewState;

/** The CTA button of a connected state; an inactive one is shown as such. */
public class ButtonStatusBinding extends ViewDataBinding {
    public final Button cta;
    private CtaViewState mViewState;

    public ButtonStatusBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Stays null if the layout has no view with this id, and getActive and setActive then
        // throw NullPointerException.
        cta = root.findViewById(R.id.cta);
    }

    public static ButtonStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ButtonStatusBinding(null, inflater.inflate(R.layout.layout_button_status, parent, attachToParent));
    }

    public CtaViewState getViewState() {
        return mViewState;
    }

    public void setViewState(CtaViewState viewState) {
        mViewState = viewState;
    }

    public boolean getActive() {
        return cta.isActivated();
    }

    public void setActive(boolean active) {
        // The activated state can drive state-aware drawables and colour lists on the button.
        cta.setActivated(active);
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
