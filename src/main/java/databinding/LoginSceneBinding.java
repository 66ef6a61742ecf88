/*
 * Abstract data-binding base for the login scene that keeps twenty-one views of its layout in
 * final fields and declares no binding variables of its own. A subclass hands every view to the
 * protected constructor in a fixed order, and the fields never change after that. bind gets the
 * binding for an already inflated view through the default component and returns it cast to this
 * type.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

/** Holds the login form scene's views. */
public abstract class LoginSceneBinding extends ViewDataBinding {
    public final android.widget.ScrollView scrollView;
    public final androidx.constraintlayout.widget.ConstraintLayout clRoot;
    /**
     * The text inputs come in pairs, each TextInputLayout kept next to a TextInputEditText, first
     * for the username and then for the password.
     */
    public final com.google.android.material.textfield.TextInputLayout tilUsername;
    public final com.google.android.material.textfield.TextInputEditText edtUsername;
    public final android.widget.TextView tvScrollAnchor;
    public final com.google.android.material.textfield.TextInputLayout tilPassword;
    public final com.google.android.material.textfield.TextInputEditText edtPassword;
    public final android.widget.TextView tvHideShowPassword;
    public final android.widget.TextView edtTakeTextStyle;
    public final android.widget.TextView edtTakeHintStyle;
    public final android.widget.TextView tvForgotPassword;
    public final com.google.android.material.button.MaterialButton btnLogin;
    public final com.google.android.material.button.MaterialButton btnLoginWithOtp;
    /**
     * otpLimitLayout is a LinearLayout whose header and message text views are kept as separate
     * fields, so callers can set that text without searching the container.
     */
    public final android.widget.LinearLayout otpLimitLayout;
    public final android.widget.TextView tvOtpLimitHeader;
    public final android.widget.TextView tvOtpLimitMessage;
    public final android.view.View signUpDivider;
    public final android.widget.TextView tvSignUpMessage;
    public final android.widget.TextView tvSignUp;
    public final com.google.android.material.button.MaterialButton btnMorphSignUp;
    public final android.widget.FrameLayout loadingLayout;
    /**
     * The parameter order must match the field list exactly: every argument is a typed view and
     * several share a type, so a swap would still compile but put the wrong view in a field.
     */
    protected LoginSceneBinding(final Object bindingComponent, final View root, final int localFieldCount
        , final android.widget.ScrollView scrollView
        , final androidx.constraintlayout.widget.ConstraintLayout clRoot
        , final com.google.android.material.textfield.TextInputLayout tilUsername
        , final com.google.android.material.textfield.TextInputEditText edtUsername
        , final android.widget.TextView tvScrollAnchor
        , final com.google.android.material.textfield.TextInputLayout tilPassword
        , final com.google.android.material.textfield.TextInputEditText edtPassword
        , final android.widget.TextView tvHideShowPassword
        , final android.widget.TextView edtTakeTextStyle
        , final android.widget.TextView edtTakeHintStyle
        , final android.widget.TextView tvForgotPassword
        , final com.google.android.material.button.MaterialButton btnLogin
        , final com.google.android.material.button.MaterialButton btnLoginWithOtp
        , final android.widget.LinearLayout otpLimitLayout
        , final android.widget.TextView tvOtpLimitHeader
        , final android.widget.TextView tvOtpLimitMessage
        , final android.view.View signUpDivider
        , final android.widget.TextView tvSignUpMessage
        , final android.widget.TextView tvSignUp
        , final com.google.android.material.button.MaterialButton btnMorphSignUp
        , final android.widget.FrameLayout loadingLayout
    ) {
        // localFieldCount is forwarded to ViewDataBinding, which sizes its observed-field table
        // from it.
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.clRoot = clRoot;
        this.tilUsername = tilUsername;
        this.edtUsername = edtUsername;
        this.tvScrollAnchor = tvScrollAnchor;
        this.tilPassword = tilPassword;
        this.edtPassword = edtPassword;
        this.tvHideShowPassword = tvHideShowPassword;
        this.edtTakeTextStyle = edtTakeTextStyle;
        this.edtTakeHintStyle = edtTakeHintStyle;
        this.tvForgotPassword = tvForgotPassword;
        this.btnLogin = btnLogin;
        this.btnLoginWithOtp = btnLoginWithOtp;
        this.otpLimitLayout = otpLimitLayout;
        this.tvOtpLimitHeader = tvOtpLimitHeader;
        this.tvOtpLimitMessage = tvOtpLimitMessage;
        this.signUpDivider = signUpDivider;
        this.tvSignUpMessage = tvSignUpMessage;
        this.tvSignUp = tvSignUp;
        this.btnMorphSignUp = btnMorphSignUp;
        this.loadingLayout = loadingLayout;
    }

    public static LoginSceneBinding bind(@NonNull View view) {
        // The cast relies on the layout resource producing a binding of this type. The default
        // component is whatever was set globally on DataBindingUtil, and it may be null.
        return (LoginSceneBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.login_scene);
    }
}
