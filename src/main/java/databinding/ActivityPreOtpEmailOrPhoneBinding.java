/*
 * Keeps typed references to the views of a form with a single input field. Around the input sit a
 * send button, a progress bar, a sent-image indicator and a sign-up prompt. The constructor
 * forwards setup to ViewDataBinding and assigns each view once to a final field. A concrete
 * subclass finds the views and supplies them in parameter order.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Holds the forgot-password request screen's views. */
public abstract class ActivityPreOtpEmailOrPhoneBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout layoutParent;
    public final android.widget.ScrollView svRoot;
    public final android.widget.LinearLayout layoutMain;
    /**
     * inputLayoutEmail wraps the edEmailOrPhone input. Both are kept, so callers can set errors
     * and hints on the layout and read text from the input.
     */
    public final com.google.android.material.textfield.TextInputLayout inputLayoutEmail;
    public final com.google.android.material.textfield.TextInputEditText edEmailOrPhone;
    public final android.widget.TextView tvHintFont;
    public final android.widget.TextView tvInputFont;
    /**
     * Typed as the custom MorphButton rather than a stock button, so callers can use that widget's
     * own methods directly.
     */
    public final com.zalvara.android.ui.custom.morph.MorphButton btnSendOtp;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.ImageView ivOtpSent;
    public final android.widget.TextView tvSignUpHint;
    public final android.widget.TextView tvSignUp;
    /**
     * The arguments are matched to fields purely by position. Five of them are TextView or
     * TextView-like, and swapping two same-typed arguments, such as tvHintFont and tvSignUp, still
     * compiles but binds the wrong view. The fields never change after this constructor runs.
     */
    protected ActivityPreOtpEmailOrPhoneBinding(final Object bindingComponent, final View root, final int localFieldCount
        , final androidx.constraintlayout.widget.ConstraintLayout layoutParent
        , final android.widget.ScrollView svRoot
        , final android.widget.LinearLayout layoutMain
        , final com.google.android.material.textfield.TextInputLayout inputLayoutEmail
        , final com.google.android.material.textfield.TextInputEditText edEmailOrPhone
        , final android.widget.TextView tvHintFont
        , final android.widget.TextView tvInputFont
        , final com.zalvara.android.ui.custom.morph.MorphButton btnSendOtp
        , final android.widget.ProgressBar progressBar
        , final android.widget.ImageView ivOtpSent
        , final android.widget.TextView tvSignUpHint
        , final android.widget.TextView tvSignUp
    ) {
        super(bindingComponent, root, localFieldCount);
        this.layoutParent = layoutParent;
        this.svRoot = svRoot;
        this.layoutMain = layoutMain;
        this.inputLayoutEmail = inputLayoutEmail;
        this.edEmailOrPhone = edEmailOrPhone;
        this.tvHintFont = tvHintFont;
        this.tvInputFont = tvInputFont;
        this.btnSendOtp = btnSendOtp;
        this.progressBar = progressBar;
        this.ivOtpSent = ivOtpSent;
        this.tvSignUpHint = tvSignUpHint;
        this.tvSignUp = tvSignUp;
    }
}
