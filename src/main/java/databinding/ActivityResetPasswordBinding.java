/*
 * Keeps typed references to a form with two password inputs, each with its own toggle text view,
 * plus a confirm button and a progress indicator. The constructor forwards setup to
 * ViewDataBinding and stores each view in a final field. A concrete subclass finds the views and
 * passes them in the order of the parameters.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Holds the reset-password screen's views. */
public abstract class ActivityResetPasswordBinding extends ViewDataBinding {
    public final android.widget.ScrollView scrollContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout clRoot;
    public final com.google.android.material.textfield.TextInputLayout tilPassword;
    public final com.google.android.material.textfield.TextInputEditText edPassword;
    /**
     * togglePassword is a plain TextView outside the TextInputLayout. Any show/hide behaviour for
     * edPassword must be wired by the caller, since nothing here connects the two.
     */
    public final android.widget.TextView togglePassword;
    public final com.google.android.material.textfield.TextInputLayout tilConfirmPassword;
    public final com.google.android.material.textfield.TextInputEditText edConfirmPassword;
    public final android.widget.TextView toggleConfirmPassword;
    /**
     * textStyleView and hintStyleView are ordinary TextViews. This class neither reads them nor
     * applies them to the inputs.
     */
    public final android.widget.TextView textStyleView;
    public final android.widget.TextView hintStyleView;
    public final com.google.android.material.button.MaterialButton btnConfirm;
    public final android.widget.ProgressBar progress;
    /**
     * Arguments are matched to fields by position only. Several parameters share a type, for
     * example four TextViews and two TextInputLayout/TextInputEditText pairs. Swapping tilPassword
     * with tilConfirmPassword, or togglePassword with toggleConfirmPassword, compiles and silently
     * binds the wrong view.
     */
    protected ActivityResetPasswordBinding(final Object bindingComponent, final View root, final int localFieldCount
        , final android.widget.ScrollView scrollContainer
        , final androidx.constraintlayout.widget.ConstraintLayout clRoot
        , final com.google.android.material.textfield.TextInputLayout tilPassword
        , final com.google.android.material.textfield.TextInputEditText edPassword
        , final android.widget.TextView togglePassword
        , final com.google.android.material.textfield.TextInputLayout tilConfirmPassword
        , final com.google.android.material.textfield.TextInputEditText edConfirmPassword
        , final android.widget.TextView toggleConfirmPassword
        , final android.widget.TextView textStyleView
        , final android.widget.TextView hintStyleView
        , final com.google.android.material.button.MaterialButton btnConfirm
        , final android.widget.ProgressBar progress
    ) {
        super(bindingComponent, root, localFieldCount);
        this.scrollContainer = scrollContainer;
        this.clRoot = clRoot;
        this.tilPassword = tilPassword;
        this.edPassword = edPassword;
        this.togglePassword = togglePassword;
        this.tilConfirmPassword = tilConfirmPassword;
        this.edConfirmPassword = edConfirmPassword;
        this.toggleConfirmPassword = toggleConfirmPassword;
        this.textStyleView = textStyleView;
        this.hintStyleView = hintStyleView;
        this.btnConfirm = btnConfirm;
        this.progress = progress;
    }
}
