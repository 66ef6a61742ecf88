/*
 * Drives the update-email prompt from an UpdateEmailCtaState, reusing the placeholder, loading and
 * content views that ProfileFadeBinding holds. bind switches those three views and the two buttons
 * according to the state's type, then picks the message text.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.binding.ProfileFadeBinding;

import com.patelshaadi.android.R;

import updateemail.Completed;
import updateemail.Failed;
import updateemail.Loading;
import updateemail.Unconfirmed;
import updateemail.UpdateEmailCtaState;

/** The update-email CTA: the member's email, a retry after a failure, and a dismiss. */
public abstract class UpdateEmailCtaBinding extends ProfileFadeBinding {
    public final TextView tvEmail;
    public final TextView tvMessage;
    public final Button btnRetry;
    public final Button btnDismiss;
    protected UpdateEmailCtaBinding(Object bindingComponent, View root, int localFieldCount, View placeholderView,
        View loadingView, View contentView, TextView tvEmail, TextView tvMessage, Button btnRetry, Button btnDismiss) {
        super(bindingComponent, root, localFieldCount, placeholderView, loadingView, contentView);
        this.tvEmail = tvEmail;
        this.tvMessage = tvMessage;
        this.btnRetry = btnRetry;
        this.btnDismiss = btnDismiss;
    }

    public void bind(UpdateEmailCtaState state) {
        // Loading and Completed both count as waiting: the placeholder shows and the content
        // hides. The spinner shows only for Loading, so a Completed state shows the placeholder
        // without it.
        boolean waiting = state instanceof Loading || state instanceof Completed;
        placeholderView.setVisibility(waiting ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(state instanceof Loading ? View.VISIBLE : View.GONE);
        contentView.setVisibility(waiting ? View.GONE : View.VISIBLE);
        btnRetry.setVisibility(state instanceof Failed ? View.VISIBLE : View.GONE);
        btnDismiss.setVisibility(state instanceof Unconfirmed ? View.VISIBLE : View.GONE);
        // tvEmail is written only for Unconfirmed, so Failed and Completed keep whatever email was
        // set before; a state of any other type changes neither text.
        if (state instanceof Unconfirmed) {
            tvEmail.setText(((Unconfirmed) state).getEmail());
            tvMessage.setText(R.string.update_email_message);
        } else if (state instanceof Failed) {
            tvMessage.setText(R.string.update_email_failed);
        } else if (state instanceof Completed) {
            tvMessage.setText(R.string.update_email_done);
        }
    }
}
