/*
 * Binds the activity_registration_redesign_page1 root with no named views. Only the base class's
 * root is exposed, and bind resolves and casts the binding of an existing view.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

/** Holds the views of the registration screen's root. */
public abstract class RegistrationRedesignPage1Binding extends ViewDataBinding {
    protected RegistrationRedesignPage1Binding(final Object bindingComponent, final View root, final int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public static RegistrationRedesignPage1Binding bind(@NonNull View view) {
        // The cast throws ClassCastException when the lookup returns a binding that is not of this
        // type.
        return (RegistrationRedesignPage1Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_registration_redesign_page1);
    }
}
