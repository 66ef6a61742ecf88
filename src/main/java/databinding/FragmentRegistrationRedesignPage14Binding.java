/*
 * Keeps typed references to the email input, a dialling-code field, the mobile input, a tip text,
 * an error text and a register button. bind attaches the binding to an already inflated view. The
 * constructor forwards setup to ViewDataBinding and assigns each view once. A concrete subclass
 * looks the views up and supplies them in parameter order.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

/** Holds the views of page 1_4: email and mobile. */
public abstract class FragmentRegistrationRedesignPage14Binding extends ViewDataBinding {
    public final com.google.android.material.textfield.TextInputLayout tilEmail;
    public final com.google.android.material.textfield.TextInputEditText etEmail;
    /**
     * etIsdCode is a plain EditText outside any TextInputLayout, held separately from the
     * tilMobile/etMobile pair.
     */
    public final android.widget.EditText etIsdCode;
    public final com.google.android.material.textfield.TextInputLayout tilMobile;
    public final com.google.android.material.textfield.TextInputEditText etMobile;
    public final android.widget.TextView tvMobileTip;
    public final android.widget.TextView tvError;
    public final com.google.android.material.button.MaterialButton btnRegister;
    /**
     * Arguments are matched to fields by position. tvMobileTip and tvError are both TextViews, so
     * swapping them compiles but shows tips in the error slot. The same risk applies to the two
     * TextInputLayout/TextInputEditText pairs.
     */
    protected FragmentRegistrationRedesignPage14Binding(final Object bindingComponent, final View root, final int localFieldCount
        , final com.google.android.material.textfield.TextInputLayout tilEmail
        , final com.google.android.material.textfield.TextInputEditText etEmail
        , final android.widget.EditText etIsdCode
        , final com.google.android.material.textfield.TextInputLayout tilMobile
        , final com.google.android.material.textfield.TextInputEditText etMobile
        , final android.widget.TextView tvMobileTip
        , final android.widget.TextView tvError
        , final com.google.android.material.button.MaterialButton btnRegister
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tilEmail = tilEmail;
        this.etEmail = etEmail;
        this.etIsdCode = etIsdCode;
        this.tilMobile = tilMobile;
        this.etMobile = etMobile;
        this.tvMobileTip = tvMobileTip;
        this.tvError = tvError;
        this.btnRegister = btnRegister;
    }

    /**
     * Looks the binding up by this layout's id with the default component. The view passed in
     * should be the root inflated from that layout.
     */
    public static FragmentRegistrationRedesignPage14Binding bind(@NonNull View view) {
        return (FragmentRegistrationRedesignPage14Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_registration_redesign_page1_4);
    }
}
