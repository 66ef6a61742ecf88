/*
 * Inflates a meet row and looks up its name and detail text views once; it has no variables and
 * its lifecycle overrides do nothing, so callers set the texts on the fields directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

/** Holds the views of one meet in the meets tab. */
public class ItemMeetLogBindingImpl extends ViewDataBinding {
    public final TextView name;
    public final TextView detail;

    public ItemMeetLogBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        name = root.findViewById(R.id.name);
        detail = root.findViewById(R.id.detail);
    }

    public static ItemMeetLogBindingImpl inflate(LayoutInflater inflater, ViewGroup parent) {
        // Never attaches to parent, which only supplies layout parameters, so adding the root view
        // is left to the caller.
        return new ItemMeetLogBindingImpl(null, inflater.inflate(R.layout.item_meet_log, parent, false));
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
