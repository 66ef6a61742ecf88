/*
 * Base for the layers shown over a stack card. It looks up the shared message text view and stores
 * a view model and an argument map that subclasses use in their button handlers. The message is
 * stored only in the text view, so getMessage reads back what the view displays. upgrade needs
 * both setViewModel and setArguments to have been called first. Every binding hook is a no-op, so
 * the setters are the only way the layer changes.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.profile.viewmodel.ProfileViewCallbacks;
import java.util.HashMap;
import java.util.Map;
import com.patelshaadi.android.R;

/** A message layer of the swipe stack's card: its text, and the view model or data its button acts on. */
public abstract class StackCardLayerBinding extends ViewDataBinding {
    public final TextView tvMessage;
    protected ProfileViewCallbacks mViewModel;
    /**
     * Set only through setArguments. It stays null until then, and upgrade depends on it.
     */
    protected Map<String, String> mArguments;

    StackCardLayerBinding(View root) {
        // Package-private, so only subclasses in this package can build a layer. Each subclass
        // passes an already inflated root.
        super(null, root, 0);
        tvMessage = root.findViewById(R.id.tv_message);
    }

    public String getMessage() {
        // Reads the view's current text, so the result reflects any change made directly to
        // tvMessage, not only setMessage.
        return tvMessage.getText().toString();
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public ProfileViewCallbacks getViewModel() {
        return mViewModel;
    }

    public void setViewModel(ProfileViewCallbacks viewModel) {
        mViewModel = viewModel;
    }

    public Map<String, String> getArguments() {
        return mArguments;
    }

    public void setArguments(Map<String, String> arguments) {
        mArguments = arguments;
    }

    /** The upgrade with the layer's arguments. */
    void upgrade() {
        // new HashMap copies the arguments, so the receiver cannot change the layer's own map. A
        // null mArguments makes the copy throw NullPointerException, and a null mViewModel makes
        // the call throw.
        mViewModel.dispatchAction("upgrade", new HashMap<>(mArguments), false, "");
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
