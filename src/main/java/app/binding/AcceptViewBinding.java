/*
 * A ViewDataBinding filled by hand: the constructor finds the message text and two buttons,
 * setMessage writes the text at once, and setViewState routes the buttons to the state's accept
 * and decline. The generic binding hooks do nothing, so values reach the views only through these
 * setters.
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

/** Accept or decline the profile's invitation. */
public class AcceptViewBinding extends ViewDataBinding {
    public final TextView txtMessage;
    public final Button btnAccept;
    public final Button btnDecline;
    private String mMessage;
    private AcceptViewState mViewState;

    public AcceptViewBinding(Object bindingComponent, View root) {
        // Zero local fields, so no observable objects are registered for change tracking.
        super(bindingComponent, root, 0);
        txtMessage = root.findViewById(R.id.txt_message);
        btnAccept = root.findViewById(R.id.btn_accept);
        btnDecline = root.findViewById(R.id.btn_decline);
    }

    public static AcceptViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AcceptViewBinding(null, inflater.inflate(R.layout.layout_accept_view, parent, attachToParent));
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
        txtMessage.setText(message);
    }

    public AcceptViewState getViewState() {
        return mViewState;
    }

    public void setViewState(AcceptViewState viewState) {
        mViewState = viewState;
        // Each call replaces both listeners with ones bound to the given state; the state is only
        // called on click, so it must be non-null by then.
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
        // Returning false rejects every variable id, so setVariable cannot set the message or the
        // state.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
