/*
 * Binds the feedback row by looking up a single button by id on the root; every framework hook is
 * a no-op, so the binding never schedules or runs a pass and accepts no variables.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

/** The call log's feedback row. */
public class ItemBulkDataBinding extends ViewDataBinding {
    public final Button cta;

    public ItemBulkDataBinding(Object bindingComponent, View root) {
        // Zero local fields, matching onFieldChange, which never asks for a rebind.
        super(bindingComponent, root, 0);
        cta = root.findViewById(R.id.cta);
    }

    public static ItemBulkDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemBulkDataBinding(null, inflater.inflate(R.layout.layout_call_log_share_feedback, parent, attachToParent));
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, matching invalidateAll, which never marks anything dirty.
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
