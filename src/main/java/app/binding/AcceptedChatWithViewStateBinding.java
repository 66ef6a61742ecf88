/*
 * Binds the accept-chat invitation layout by looking up a banner and two buttons by id, then wires
 * their clicks to two separately supplied view-state objects. Each setter stores its state and
 * installs a listener at once, so nothing waits for a rebind pass, and every data-binding hook is
 * empty or returns false.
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

/** The invitation to accept: accept runs on the accept variable, decline on the view state. */
public class AcceptedChatWithViewStateBinding extends ViewDataBinding {
    public final TextView txtBanner;
    public final Button btnAccept;
    public final Button btnDecline;
    private AcceptViewState mViewState;
    private AcceptViewState mAccept;

    /**
     * Views are found by id on the given root; a layout without one of these ids leaves that field
     * null, and its setter would then fail.
     */
    public AcceptedChatWithViewStateBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        txtBanner = root.findViewById(R.id.txt_banner);
        btnAccept = root.findViewById(R.id.btn_accept);
        btnDecline = root.findViewById(R.id.btn_decline);
    }

    public static AcceptedChatWithViewStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AcceptedChatWithViewStateBinding(null, inflater.inflate(R.layout.layout_accepted_chat_with_view_state, parent, attachToParent));
    }

    public AcceptViewState getViewState() {
        return mViewState;
    }

    /**
     * The listener captures the argument, not the field, so a null state makes a later click
     * throw; calling again replaces the listener.
     */
    public void setViewState(AcceptViewState viewState) {
        mViewState = viewState;
        btnDecline.setOnClickListener(v -> viewState.decline());
    }

    public AcceptViewState getAccept() {
        return mAccept;
    }

    public void setAccept(AcceptViewState accept) {
        mAccept = accept;
        btnAccept.setOnClickListener(v -> accept.accept());
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    /**
     * Always false, because both setters apply their effect immediately instead of deferring it.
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
