/*
 * Holds an inflated layout's CTA button and label, together with a view state and a primary flag.
 * Only the primary flag reaches a view, as the button's activated state; the view state is kept
 * just for getViewState. The data-binding overrides are empty or return false, so no deferred
 * rebind ever updates the views, and setIsPrimary is the only path that changes them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;
import app.carousel.state.CtaViewState;

/** The CTA of a sent invitation; the primary one is shown as such. */
public class ExperimentCtaBinding extends ViewDataBinding {
    public final View ctaButton;
    public final TextView ctaLabel;
    private CtaViewState mViewState;
    private boolean mIsPrimary;

    public ExperimentCtaBinding(Object bindingComponent, View root) {
        // Passes zero observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        ctaButton = root.findViewById(R.id.cta_button);
        ctaLabel = root.findViewById(R.id.cta_label);
    }

    public static ExperimentCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ExperimentCtaBinding(null, inflater.inflate(R.layout.layout_experiment_cta, parent, attachToParent));
    }

    public CtaViewState getViewState() {
        return mViewState;
    }

    public void setViewState(CtaViewState viewState) {
        mViewState = viewState;
    }

    public boolean getIsPrimary() {
        return mIsPrimary;
    }

    public void setIsPrimary(boolean isPrimary) {
        mIsPrimary = isPrimary;
        // Applied at once, because executeBindings is empty; passing false clears the activated
        // state again.
        ctaButton.setActivated(isPrimary);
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
