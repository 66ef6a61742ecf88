/*
 * Inflates the photo prompt layout and exposes its one message view. It has no variables, and its
 * lifecycle overrides run no binding logic.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.patelshaadi.android.R;

/** Add a photo of your own to see this one. */
public class PhotoGamificationPromptBinding extends ViewDataBinding {
    public final TextView tvMessage;

    public PhotoGamificationPromptBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvMessage = root.findViewById(R.id.tv_message);
    }

    public static PhotoGamificationPromptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The component is null and the layout holds no bindings, so callers set the message text
        // directly on tvMessage.
        return new PhotoGamificationPromptBinding(null, inflater.inflate(R.layout.layout_photo_gamification_prompt, parent, attachToParent));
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
        // Returning false tells ViewDataBinding callers that no variable id is accepted here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
