/*
 * Binds a single status TextView that is read and written directly through getStatusText and
 * setStatusText. The data-binding overrides are empty, so nothing is deferred: each set changes
 * the view at once, and hasPendingBindings always reports false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

/** One status line in the CTA area. */
public class StatusTextBinding extends ViewDataBinding {
    public final TextView txtStatus;

    public StatusTextBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        txtStatus = root.findViewById(R.id.txt_status);
    }

    public static StatusTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new StatusTextBinding(null, inflater.inflate(R.layout.layout_status_text, parent, attachToParent));
    }

    public String getStatusText() {
        // Returns the text as currently shown, so it also reflects changes made to txtStatus
        // outside setStatusText.
        return txtStatus.getText().toString();
    }

    public void setStatusText(String statusText) {
        txtStatus.setText(statusText);
    }

    /**
     * Empty because the setters write to the view directly, leaving no deferred state to flush.
     */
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
