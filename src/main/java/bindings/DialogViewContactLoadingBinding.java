/*
 * Binds the loading layout shown while a contact is fetched; it declares no view fields or
 * variables, so the constructor only forwards its arguments to the base, and inflate returns the
 * data-binding instance for that layout.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

/** The view-contact dialog while the contact loads. */
public abstract class DialogViewContactLoadingBinding extends ViewDataBinding {
    protected DialogViewContactLoadingBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static DialogViewContactLoadingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_contact_details_loading, root, attachToRoot);
    }
}
