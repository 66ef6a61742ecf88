/*
 * Binds a status line and a remind button to a MembershipViewState. setViewState enables the
 * button only when the state allows a reminder that has not yet been sent, and it routes clicks to
 * the state's remind. setMale picks the button label. The data-binding overrides do nothing, so
 * the views change only through these two setters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;
import app.carousel.state.MembershipViewState;

/** The invitation is sent; the member may remind the profile once. */
public class StandardMembershipBinding extends ViewDataBinding {
    public final TextView txtStatus;
    public final Button btnRemind;
    private MembershipViewState mViewState;
    private boolean mMale;

    /**
     * The component is passed as a plain Object straight to the parent constructor, and inflate
     * supplies null.
     */
    public StandardMembershipBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        txtStatus = root.findViewById(R.id.txt_status);
        btnRemind = root.findViewById(R.id.btn_remind);
    }

    public static StandardMembershipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new StandardMembershipBinding(null, inflater.inflate(R.layout.layout_standard_membership, parent, attachToParent));
    }

    public MembershipViewState getViewState() {
        return mViewState;
    }

    public void setViewState(MembershipViewState viewState) {
        mViewState = viewState;
        // viewState must not be null, since it is read before being stored anywhere useful.
        // Example: canRemind true and reminded false enables the button, while reminded true keeps
        // it disabled until setViewState is called again.
        btnRemind.setEnabled(viewState.getCanRemind() && !viewState.isReminded());
        // The listener captures this viewState, and setting it replaces any earlier listener, so
        // each call rebinds clicks to the newest state.
        btnRemind.setOnClickListener(v -> viewState.remind());
    }

    public boolean getMale() {
        return mMale;
    }

    public void setMale(boolean male) {
        mMale = male;
        // The label is set at once from male alone: true picks the her string, false the him
        // string.
        btnRemind.setText(male ? R.string.cta_remind_her : R.string.cta_remind_him);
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
