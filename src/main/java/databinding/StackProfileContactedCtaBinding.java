/*
 * Inflates the stack card's contacted-state layout, holding an accept and a decline button. It
 * also keeps an accept view state passed in by the caller. All binding hooks are single-line
 * no-ops, so nothing is observed or rebound.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.carousel.state.AcceptViewState;
import com.patelshaadi.android.R;

/** The stack card's accept and decline buttons. */
public class StackProfileContactedCtaBinding extends ViewDataBinding {
    public final TextView btnAccept;
    public final TextView btnDecline;
    private AcceptViewState mViewState;

    /**
     * Public, so callers can wrap an already inflated root with their own binding component.
     * inflate passes a null component instead.
     */
    public StackProfileContactedCtaBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        btnAccept = root.findViewById(R.id.btn_accept);
        btnDecline = root.findViewById(R.id.btn_decline);
    }

    public static StackProfileContactedCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses a null binding component. With attachToParent true, the root handed over and
        // searched for the buttons is the parent.
        return new StackProfileContactedCtaBinding(null, inflater.inflate(R.layout.stack_profile_contacted_cta, parent, attachToParent));
    }

    public void setViewState(AcceptViewState viewState) {
        mViewState = viewState;
    }

    /**
     * With executeBindings empty and hasPendingBindings false, the base class never has work to
     * run for this binding.
     */
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    /**
     * Returns false for every variable id, so data can reach this binding only through
     * setViewState.
     */
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
