/*
 * Binds a layout with three text views and exposes plain setters that write straight into them;
 * the message can also be read back. With no variables or observed fields, the binding hooks do
 * nothing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

/** A title, a subtitle and a message in the CTA area. */
public class AcceptedMemberBinding extends ViewDataBinding {
    public final TextView txtTitle;
    public final TextView txtSubtitle;
    public final TextView txtMessage;

    /**
     * The component goes to the base with zero observed fields, and each view is looked up by id
     * on the root.
     */
    public AcceptedMemberBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        txtTitle = root.findViewById(R.id.txt_title);
        txtSubtitle = root.findViewById(R.id.txt_subtitle);
        txtMessage = root.findViewById(R.id.txt_message);
    }

    public static AcceptedMemberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AcceptedMemberBinding(null, inflater.inflate(R.layout.layout_accepted_member, parent, attachToParent));
    }

    public void setTitle(String title) {
        txtTitle.setText(title);
    }

    public void setSubtitle(String subtitle) {
        txtSubtitle.setText(subtitle);
    }

    /**
     * Reads the view's current text rather than a stored copy, so it returns whatever the view
     * shows now, including changes made by other code.
     */
    public String getMessage() {
        return txtMessage.getText().toString();
    }

    public void setMessage(String message) {
        txtMessage.setText(message);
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

    /**
     * Returns false for every id, so values reach this binding only through the typed setters.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
