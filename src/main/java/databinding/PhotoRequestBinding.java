/*
 * Binds the photo request layout, which has a message view and a request button. setMessage writes
 * the text, setViewModel reveals the button and routes its clicks to the view model, and the male
 * flag is only stored and read back.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.actions.BaseView;
import com.patelshaadi.android.R;

/** A note on the profile's photo, with the request button when it has none. */
public class PhotoRequestBinding extends ViewDataBinding {
    public final TextView tvMessage;
    public final Button requestPhotoButton;

    private boolean mIsMale;
    public PhotoRequestBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvMessage = root.findViewById(R.id.tv_message);
        requestPhotoButton = root.findViewById(R.id.btn_request_photo);
    }

    public static PhotoRequestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PhotoRequestBinding(null, inflater.inflate(R.layout.layout_photo_request, parent, attachToParent));
    }

    public boolean getIsMale() {
        return mIsMale;
    }

    public void setIsMale(boolean isMale) {
        // Read back by getIsMale; no view in this class changes with it.
        mIsMale = isMale;
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void setViewModel(BaseView viewModel) {
        // The button becomes visible only through this call, and nothing here hides it again.
        requestPhotoButton.setVisibility(View.VISIBLE);
        // Each call replaces the previous listener. A tap sends the action "requestPhoto", and a
        // null viewModel fails only when the button is tapped.
        requestPhotoButton.setOnClickListener(v -> viewModel.performAction("requestPhoto"));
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
