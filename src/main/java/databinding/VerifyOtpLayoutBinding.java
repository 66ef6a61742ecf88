/*
 * Holds the views of the verify_otp_layout scene, all passed in finished through a subclass
 * constructor and kept as final fields. These include an included toolbar binding, four OTP digit
 * fields with four matching image views, and the title and sent-to texts. The rest are auto-read,
 * error, limit-error, info and resend lines, two text links, a progress bar and a reactivation
 * progress layout. bind resolves the binding for an already inflated view through the default
 * component and casts it to this type.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

/** Holds the OTP entry scene's views. */
public abstract class VerifyOtpLayoutBinding extends ViewDataBinding {
    /**
     * A binding of its own for the included toolbar layout, not a plain view, so its views are
     * reached through this field.
     */
    public final IncludeToolbarBinding toolbarLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout clOtpRoot;
    public final android.widget.TextView tvOtpTitle;
    public final android.widget.TextView tvReactivateTitle;
    public final android.widget.TextView tvOtpSentTo;
    /**
     * The four digit fields are separate views. Any logic that moves focus or joins the code must
     * treat edtOtp1 through edtOtp4 in order.
     */
    public final androidx.appcompat.widget.AppCompatEditText edtOtp1;
    public final androidx.appcompat.widget.AppCompatEditText edtOtp2;
    public final androidx.appcompat.widget.AppCompatEditText edtOtp3;
    public final androidx.appcompat.widget.AppCompatEditText edtOtp4;
    /**
     * Four image views paired by number with the four digit fields.
     */
    public final android.widget.ImageView ivOtp1;
    public final android.widget.ImageView ivOtp2;
    public final android.widget.ImageView ivOtp3;
    public final android.widget.ImageView ivOtp4;
    public final android.widget.LinearLayout autoReadLayout;
    public final android.widget.TextView tvAutoRead;
    /**
     * Two error lines: tvOtpError and tvOtpLimitError. Which one shows for which failure is
     * decided by the code that drives this binding.
     */
    public final android.widget.TextView tvOtpError;
    public final android.widget.TextView tvOtpLimitError;
    public final android.widget.LinearLayout otpInfoLayout;
    public final android.widget.TextView tvOtpInfo;
    public final android.widget.TextView tvResendOtp;
    public final android.widget.TextView tvLoginWithPassword;
    public final android.widget.TextView tvBackToLogin;
    /**
     * The scene has two progress indicators: this bar and reactivateProgressLayout.
     */
    public final android.widget.ProgressBar progressBar;
    public final android.widget.LinearLayout reactivateProgressLayout;
    /**
     * The parameter order must match the field order that the subclass passes. Swapping two
     * arguments of the same type, such as two TextViews, would compile and bind the wrong view.
     */
    protected VerifyOtpLayoutBinding(final Object bindingComponent, final View root, final int localFieldCount
        , final IncludeToolbarBinding toolbarLayout
        , final androidx.constraintlayout.widget.ConstraintLayout clOtpRoot
        , final android.widget.TextView tvOtpTitle
        , final android.widget.TextView tvReactivateTitle
        , final android.widget.TextView tvOtpSentTo
        , final androidx.appcompat.widget.AppCompatEditText edtOtp1
        , final androidx.appcompat.widget.AppCompatEditText edtOtp2
        , final androidx.appcompat.widget.AppCompatEditText edtOtp3
        , final androidx.appcompat.widget.AppCompatEditText edtOtp4
        , final android.widget.ImageView ivOtp1
        , final android.widget.ImageView ivOtp2
        , final android.widget.ImageView ivOtp3
        , final android.widget.ImageView ivOtp4
        , final android.widget.LinearLayout autoReadLayout
        , final android.widget.TextView tvAutoRead
        , final android.widget.TextView tvOtpError
        , final android.widget.TextView tvOtpLimitError
        , final android.widget.LinearLayout otpInfoLayout
        , final android.widget.TextView tvOtpInfo
        , final android.widget.TextView tvResendOtp
        , final android.widget.TextView tvLoginWithPassword
        , final android.widget.TextView tvBackToLogin
        , final android.widget.ProgressBar progressBar
        , final android.widget.LinearLayout reactivateProgressLayout
    ) {
        // The base class receives only the component, root and local field count; every field
        // below is just a stored reference.
        super(bindingComponent, root, localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.clOtpRoot = clOtpRoot;
        this.tvOtpTitle = tvOtpTitle;
        this.tvReactivateTitle = tvReactivateTitle;
        this.tvOtpSentTo = tvOtpSentTo;
        this.edtOtp1 = edtOtp1;
        this.edtOtp2 = edtOtp2;
        this.edtOtp3 = edtOtp3;
        this.edtOtp4 = edtOtp4;
        this.ivOtp1 = ivOtp1;
        this.ivOtp2 = ivOtp2;
        this.ivOtp3 = ivOtp3;
        this.ivOtp4 = ivOtp4;
        this.autoReadLayout = autoReadLayout;
        this.tvAutoRead = tvAutoRead;
        this.tvOtpError = tvOtpError;
        this.tvOtpLimitError = tvOtpLimitError;
        this.otpInfoLayout = otpInfoLayout;
        this.tvOtpInfo = tvOtpInfo;
        this.tvResendOtp = tvResendOtp;
        this.tvLoginWithPassword = tvLoginWithPassword;
        this.tvBackToLogin = tvBackToLogin;
        this.progressBar = progressBar;
        this.reactivateProgressLayout = reactivateProgressLayout;
    }

    public static VerifyOtpLayoutBinding bind(@NonNull View view) {
        // The cast throws ClassCastException when the view's binding is not of this type.
        return (VerifyOtpLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.verify_otp_layout);
    }
}
