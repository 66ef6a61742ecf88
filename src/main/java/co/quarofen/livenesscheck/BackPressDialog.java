/*
 * Builds the dialog once in the constructor and shows it on demand. The positive button calls the
 * listener's onConfirm, while the negative button has no listener and only closes the dialog.
 */
package co.quarofen.livenesscheck;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.zalvara.android.R;

/** Asks whether to leave the selfie; only a confirmation leaves. */
public class BackPressDialog {
    public interface BackPressListener {
        void onConfirm();
    }

    private final AlertDialog dialog;

    public BackPressDialog(Context context, BackPressListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.selfie_leave_message)
                .setPositiveButton(R.string.selfie_leave, (d, which) -> listener.onConfirm())
                .setNegativeButton(R.string.selfie_stay, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
