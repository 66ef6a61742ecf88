/*
 * Binds the summary row by looking up one text view by id on the root; inflate builds it with a
 * null component, and the framework hooks are empty so nothing is bound automatically.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

/** The call log's summary row. */
public class ItemBulkSummaryBinding extends ViewDataBinding {
    public final TextView summary;

    public ItemBulkSummaryBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        summary = root.findViewById(R.id.summary);
    }

    public static ItemBulkSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemBulkSummaryBinding(null, inflater.inflate(R.layout.layout_call_log_card_info_status, parent, attachToParent));
    }

    /**
     * Empty hooks: no variable is accepted, no field is observed and hasPendingBindings stays
     * false, so the summary text is set only by callers.
     */
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
