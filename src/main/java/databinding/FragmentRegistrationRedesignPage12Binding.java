/*
 * Keeps typed references to first-name and last-name input layouts with their text fields, plus a
 * next button. bind attaches the binding to an already inflated view. The constructor forwards
 * setup to ViewDataBinding and assigns each view once to a final field. A concrete subclass finds
 * the views and supplies them in parameter order.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

/** Holds the views of page 1_2: the name. */
public abstract class FragmentRegistrationRedesignPage12Binding extends ViewDataBinding {
    public final com.google.android.material.textfield.TextInputLayout tilFirstName;
    public final com.google.android.material.textfield.TextInputEditText etFirstName;
    public final com.google.android.material.textfield.TextInputLayout tilLastName;
    public final com.google.android.material.textfield.TextInputEditText etLastName;
    public final com.google.android.material.button.MaterialButton btnNext;
    /**
     * Arguments arrive as two TextInputLayout/TextInputEditText pairs, first-name then last-name.
     * Swapping the pairs, or one of their same-typed members, compiles but binds the wrong views.
     * Nothing checks for null.
     */
    protected FragmentRegistrationRedesignPage12Binding(final Object bindingComponent, final View root, final int localFieldCount
        , final com.google.android.material.textfield.TextInputLayout tilFirstName
        , final com.google.android.material.textfield.TextInputEditText etFirstName
        , final com.google.android.material.textfield.TextInputLayout tilLastName
        , final com.google.android.material.textfield.TextInputEditText etLastName
        , final com.google.android.material.button.MaterialButton btnNext
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tilFirstName = tilFirstName;
        this.etFirstName = etFirstName;
        this.tilLastName = tilLastName;
        this.etLastName = etLastName;
        this.btnNext = btnNext;
    }

    /**
     * Looks the binding up by this layout's id with the default binding component. The view passed
     * in should be the root inflated from that layout.
     */
    public static FragmentRegistrationRedesignPage12Binding bind(@NonNull View view) {
        return (FragmentRegistrationRedesignPage12Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_registration_redesign_page1_2);
    }
}
