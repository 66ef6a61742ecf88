/*
 * Finds the message view of the received photo request layout once, and setMessage writes text to
 * it directly. The binding lifecycle overrides do nothing, so no rebind ever changes this view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.patelshaadi.android.R;

/** The photo request the member sent, waiting. */
public class PhotoRequestReceivedBinding extends ViewDataBinding {
    public final TextView tvMessage;

    public PhotoRequestReceivedBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvMessage = root.findViewById(R.id.tv_message);
    }

    public static PhotoRequestReceivedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // No binding component is passed; when a parent is given and attachToParent is true,
        // lookups run from the parent.
        return new PhotoRequestReceivedBinding(null, inflater.inflate(R.layout.layout_photo_request_received, parent, attachToParent));
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since the setters update the view at once and nothing is left for a
        // rebind.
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
