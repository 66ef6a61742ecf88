/*
 * Keeps typed references to a date split over day, month and year fields with an error text, three
 * labelled inputs and a next button. bind attaches the binding to an already inflated view. The
 * constructor forwards setup to ViewDataBinding and assigns each of the eleven views once. A
 * concrete subclass looks the views up and supplies them in parameter order.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

/** Holds the views of page 1_3: date of birth, religion, community and country. */
public abstract class FragmentRegistrationRedesignPage13Binding extends ViewDataBinding {
    /**
     * The date is spread over three plain EditTexts with no TextInputLayout of their own. In
     * contrast, religion, community and country each come as a layout plus its input.
     */
    public final android.widget.EditText etDay;
    public final android.widget.EditText etMonth;
    public final android.widget.EditText etYear;
    public final android.widget.TextView tvDobError;
    public final com.google.android.material.textfield.TextInputLayout tilReligion;
    public final com.google.android.material.textfield.TextInputEditText etReligion;
    public final com.google.android.material.textfield.TextInputLayout tilCommunity;
    public final com.google.android.material.textfield.TextInputEditText etCommunity;
    public final com.google.android.material.textfield.TextInputLayout tilCountry;
    public final com.google.android.material.textfield.TextInputEditText etCountry;
    public final com.google.android.material.button.MaterialButton btnNext;
    /**
     * All eleven arguments are matched to fields by position. etDay, etMonth and etYear share a
     * type, so swapping any two compiles but binds the wrong field. The same holds for the three
     * TextInputLayout/TextInputEditText pairs.
     */
    protected FragmentRegistrationRedesignPage13Binding(final Object bindingComponent, final View root, final int localFieldCount
        , final android.widget.EditText etDay
        , final android.widget.EditText etMonth
        , final android.widget.EditText etYear
        , final android.widget.TextView tvDobError
        , final com.google.android.material.textfield.TextInputLayout tilReligion
        , final com.google.android.material.textfield.TextInputEditText etReligion
        , final com.google.android.material.textfield.TextInputLayout tilCommunity
        , final com.google.android.material.textfield.TextInputEditText etCommunity
        , final com.google.android.material.textfield.TextInputLayout tilCountry
        , final com.google.android.material.textfield.TextInputEditText etCountry
        , final com.google.android.material.button.MaterialButton btnNext
    ) {
        super(bindingComponent, root, localFieldCount);
        this.etDay = etDay;
        this.etMonth = etMonth;
        this.etYear = etYear;
        this.tvDobError = tvDobError;
        this.tilReligion = tilReligion;
        this.etReligion = etReligion;
        this.tilCommunity = tilCommunity;
        this.etCommunity = etCommunity;
        this.tilCountry = tilCountry;
        this.etCountry = etCountry;
        this.btnNext = btnNext;
    }

    /**
     * Looks the binding up by this layout's id with the default binding component. The view should
     * be the root inflated from that layout.
     */
    public static FragmentRegistrationRedesignPage13Binding bind(@NonNull View view) {
        return (FragmentRegistrationRedesignPage13Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_registration_redesign_page1_3);
    }
}
