/*
 * Shows a confirm-email prompt from a NearMeLoadingState: bind sets the spinner, the email text
 * and a single status line, and it sets all three on every call, so it can be called again for
 * each new state.
 */
package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

import confirmemail.NearMeLoadingState;

/** The confirm-email CTA: the member's email, how its confirmation stands, and a loader. */
public abstract class LayerConfirmEmailCtaBinding extends ViewDataBinding {
    public final android.widget.TextView tvEmail;
    public final android.widget.TextView tvStatus;
    public final android.widget.ProgressBar progress;
    protected LayerConfirmEmailCtaBinding(final Object bindingComponent, final View root, final int localFieldCount
        , final android.widget.TextView tvEmail
        , final android.widget.TextView tvStatus
        , final android.widget.ProgressBar progress
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvEmail = tvEmail;
        this.tvStatus = tvStatus;
        this.progress = progress;
    }

    public void bind(NearMeLoadingState state) {
        progress.setVisibility(state.getLoading() ? View.VISIBLE : View.GONE);
        tvEmail.setText(state.getEmail());
        // The status follows a fixed precedence: an error wins over verified, verified over mail
        // sent, and the prompt to confirm shows only when none applies; for example, a state that
        // is verified and also carries an error shows the error.
        if (state.getError() != null) {
            tvStatus.setText(state.getError());
        } else if (state.getVerified()) {
            tvStatus.setText(R.string.email_confirmed);
        } else if (state.getMailSent()) {
            // This message is formatted with the email as its argument, so it is built through a
            // context taken from the root view rather than set from a plain resource id.
            tvStatus.setText(getRoot().getContext().getString(R.string.email_confirmation_sent, state.getEmail()));
        } else {
            tvStatus.setText(R.string.confirm_your_email);
        }
    }
}
