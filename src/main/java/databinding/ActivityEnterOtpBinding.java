/*
 * Keeps the OTP screen's views as public final fields: message and edit-username texts, four OTP
 * inputs, four clear icons, a progress bar, the auto-reading text, an error icon and text, and the
 * counter/resend text. A subclass passes the views to the protected constructor. The constructor
 * hands the first three arguments to ViewDataBinding, then stores each view, so the fields are
 * fixed once the object is built.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Holds the forgot-password OTP screen's views. */
public abstract class ActivityEnterOtpBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout clRoot;
    public final android.widget.TextView tvMessage;
    public final android.widget.TextView tvEditUsername;
    public final androidx.appcompat.widget.AppCompatEditText edtOtp1;
    public final androidx.appcompat.widget.AppCompatEditText edtOtp2;
    public final androidx.appcompat.widget.AppCompatEditText edtOtp3;
    public final androidx.appcompat.widget.AppCompatEditText edtOtp4;
    public final android.widget.ImageView ivClearOtp1;
    public final android.widget.ImageView ivClearOtp2;
    public final android.widget.ImageView ivClearOtp3;
    public final android.widget.ImageView ivClearOtp4;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView tvAutoReading;
    public final android.widget.ImageView ivErrorIcon;
    public final android.widget.TextView tvError;
    public final android.widget.TextView tvCounterAndResend;
    /**
     * Views are matched by position only. Several share a type, so swapping two arguments at the
     * call site still compiles but binds the wrong view, for example edtOtp2 into edtOtp1.
     */
    protected ActivityEnterOtpBinding(final Object bindingComponent, final View root, final int localFieldCount
        , final androidx.constraintlayout.widget.ConstraintLayout clRoot
        , final android.widget.TextView tvMessage
        , final android.widget.TextView tvEditUsername
        , final androidx.appcompat.widget.AppCompatEditText edtOtp1
        , final androidx.appcompat.widget.AppCompatEditText edtOtp2
        , final androidx.appcompat.widget.AppCompatEditText edtOtp3
        , final androidx.appcompat.widget.AppCompatEditText edtOtp4
        , final android.widget.ImageView ivClearOtp1
        , final android.widget.ImageView ivClearOtp2
        , final android.widget.ImageView ivClearOtp3
        , final android.widget.ImageView ivClearOtp4
        , final android.widget.ProgressBar progressBar
        , final android.widget.TextView tvAutoReading
        , final android.widget.ImageView ivErrorIcon
        , final android.widget.TextView tvError
        , final android.widget.TextView tvCounterAndResend
    ) {
        // Java requires this call first; ViewDataBinding takes the component, root and local field
        // count.
        super(bindingComponent, root, localFieldCount);
        // Each assignment copies one parameter into its same-named field; because the fields are
        // final, this is their only write.
        this.clRoot = clRoot;
        this.tvMessage = tvMessage;
        this.tvEditUsername = tvEditUsername;
        this.edtOtp1 = edtOtp1;
        this.edtOtp2 = edtOtp2;
        this.edtOtp3 = edtOtp3;
        this.edtOtp4 = edtOtp4;
        this.ivClearOtp1 = ivClearOtp1;
        this.ivClearOtp2 = ivClearOtp2;
        this.ivClearOtp3 = ivClearOtp3;
        this.ivClearOtp4 = ivClearOtp4;
        this.progressBar = progressBar;
        this.tvAutoReading = tvAutoReading;
        this.ivErrorIcon = ivErrorIcon;
        this.tvError = tvError;
        this.tvCounterAndResend = tvCounterAndResend;
    }
}
