/*
 * Inflates the invitation-status layer of a stack card and exposes its status text under its own
 * name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** The relationship status line under a stack card (declined, cancelled, skipped…). */
public class InvitationStatusBinding extends StackCardLayerBinding {
    public final TextView txtInvitationStatus;

    InvitationStatusBinding(View root) {
        super(root);
        // This is not a separate lookup: it is the same TextView as the inherited tvMessage, so
        // text set through either name lands in one view.
        txtInvitationStatus = tvMessage;
    }

    public static InvitationStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new InvitationStatusBinding(inflater.inflate(R.layout.invitation_status, parent, attachToParent));
    }
}
