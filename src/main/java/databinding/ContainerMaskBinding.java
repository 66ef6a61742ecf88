/*
 * Binds a mask view and a message text by id. Once a view model is set, a tap on the mask is sent
 * to that model as an "upgrade" action. The binding hooks are all overridden as no-ops, so no
 * expressions run and hasPendingBindings is always false. The map given to setData is only stored
 * and returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.actions.BaseView;
import com.patelshaadi.android.R;
import java.util.Map;

/** The mask over a profile only premium members see; a tap offers the upgrade. */
public class ContainerMaskBinding extends ViewDataBinding {
    public final TextView tvMessage;
    public final View viewMask;

    private Map<String, String> mData;
    /**
     * Passes localFieldCount 0 because there are no observable fields to track. The views are
     * resolved once here and may be null if their ids are absent.
     */
    public ContainerMaskBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvMessage = root.findViewById(R.id.tv_message);
        viewMask = root.findViewById(R.id.view_mask);
    }

    public static ContainerMaskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses a null binding component. As with LayoutInflater, attachToParent true makes the
        // returned view the parent, so the lookups then search the parent.
        return new ContainerMaskBinding(null, inflater.inflate(R.layout.layout_container_mask, parent, attachToParent));
    }

    /**
     * Each overload calls setOnClickListener, which replaces any earlier listener. Only the view
     * model passed last receives taps, and the listener keeps a reference to it.
     */
    public void setViewModel(BaseView viewModel) {
        viewMask.setOnClickListener(v -> viewModel.performAction("upgrade"));
    }

    /**
     * Same as the overload above, but targets the other BaseView type and calls onAction instead
     * of performAction.
     */
    public void setViewModel(app.profile.actions.BaseView viewModel) {
        viewMask.setOnClickListener(v -> viewModel.onAction("upgrade"));
    }

    public Map<String, String> getData() {
        return mData;
    }

    /**
     * The map is stored as given, with no copy and no null check.
     */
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
