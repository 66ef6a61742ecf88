/*
 * Binds the photo request message layout, exposing its text view and holding a string map that
 * setData sets and getData returns. The map is not written to any view here, and the lifecycle
 * overrides run no binding logic.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.patelshaadi.android.R;
import java.util.Map;

/** The profile's photo shows once the member upgrades. */
public class PhotoRequestMessageBinding extends ViewDataBinding {
    public final TextView tvMessage;

    /**
     * Stays null until setData is called; the map reference is kept as given.
     */
    private Map<String, String> mData;
    public PhotoRequestMessageBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvMessage = root.findViewById(R.id.tv_message);
    }

    public static PhotoRequestMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The component is null. The root passed on is whatever LayoutInflater returns, which is
        // parent when attaching to one.
        return new PhotoRequestMessageBinding(null, inflater.inflate(R.layout.layout_photo_request_message, parent, attachToParent));
    }

    public Map<String, String> getData() {
        return mData;
    }

    public void setData(Map<String, String> data) {
        mData = data;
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
