/*
 * Inflates the pending-request layout, finds its banner and two buttons once, and wires the
 * buttons to an accept state: setViewState stores the state and installs listeners that call
 * accept or decline on it. The data binding overrides do nothing, so the banner text is not set
 * here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;
import app.carousel.state.AcceptViewState;

/** The profile's invitation waits for the member: accept or decline. */
public class PendingRequestBinding extends ViewDataBinding {
    public final TextView txtBanner;
    public final Button btnAccept;
    public final Button btnDecline;
    private AcceptViewState mViewState;

    public PendingRequestBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        txtBanner = root.findViewById(R.id.txt_banner);
        btnAccept = root.findViewById(R.id.btn_accept);
        btnDecline = root.findViewById(R.id.btn_decline);
    }

    public static PendingRequestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PendingRequestBinding(null, inflater.inflate(R.layout.layout_pending_request, parent, attachToParent));
    }

    /**
     * Returns the state from the last setViewState call, or null before the first.
     */
    public AcceptViewState getViewState() {
        return mViewState;
    }

    public void setViewState(AcceptViewState viewState) {
        mViewState = viewState;
        // Each call replaces the earlier listeners; the lambdas capture the argument, so a null
        // state makes a later click throw NullPointerException.
        btnAccept.setOnClickListener(v -> viewState.accept());
        btnDecline.setOnClickListener(v -> viewState.decline());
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
