/*
 * Decides, from the runtime type of a CTA state, which of a layout's buttons are visible and what
 * each one calls on the state's view model. bind sorts the state into groups: not contacted, sent,
 * and able to remind. A helper then looks up each known button id, sets its visibility and
 * attaches a click listener, skipping ids the layout lacks. Remind is also enabled or disabled,
 * while WhatsApp only gets a listener.
 */
package app.binding;

import android.view.View;

import com.patelshaadi.android.R;
import app.carousel.state.AcceptViewState;
import app.carousel.state.AccessViewState;
import app.carousel.state.BasicViewState;
import app.carousel.state.ConnectSendConfirmState;
import app.carousel.state.ConnectViewState;
import app.carousel.state.ContactAwareState;
import app.carousel.state.CtaViewState;
import app.carousel.state.DeclinedMemberViewState;
import app.carousel.state.InvitationSentState;
import app.carousel.state.MembershipViewState;
import app.carousel.state.ObviTroViewModel;

/** Wires the buttons a CTA layout has to the actions of the state it shows. */
public final class CtaButtons {
    private CtaButtons() {
    }

    public static void bind(View root, Object state) {
        // Throws ClassCastException unless state is a CtaViewState. A null state passes the cast
        // and then fails at getViewModel.
        CtaViewState cta = (CtaViewState) state;
        ObviTroViewModel viewModel = cta.getViewModel();
        // btn_write is shown exactly when this is false.
        boolean notContacted = cta instanceof AccessViewState || cta instanceof ConnectViewState || cta instanceof BasicViewState;
        boolean sent = cta instanceof ConnectSendConfirmState || cta instanceof MembershipViewState || cta instanceof InvitationSentState;
        // Only the two types that carry remind flags can yield true, and only when canRemind holds
        // and the invitation is not yet reminded. Every other type gives false.
        boolean canRemind = cta instanceof ConnectSendConfirmState
                ? ((ConnectSendConfirmState) cta).getCanRemind() && !((ConnectSendConfirmState) cta).isReminded()
                : cta instanceof MembershipViewState
                && ((MembershipViewState) cta).getCanRemind() && !((MembershipViewState) cta).isReminded();
        set(root, R.id.btn_connect, notContacted, v -> viewModel.connect());
        set(root, R.id.btn_accept, cta instanceof AcceptViewState || cta instanceof DeclinedMemberViewState, v -> viewModel.accept());
        set(root, R.id.btn_decline, cta instanceof AcceptViewState, v -> viewModel.declineInvite());
        set(root, R.id.btn_remind, sent, v -> viewModel.remind());
        set(root, R.id.btn_cancel, sent, v -> viewModel.cancelInvite());
        set(root, R.id.btn_write, !notContacted, v -> viewModel.writeMessage());
        set(root, R.id.btn_view_contact, cta instanceof ContactAwareState || cta instanceof MembershipViewState, v -> viewModel.viewContact());
        // Enabled separately from its visibility, so a sent invitation that was already reminded
        // shows a disabled remind button.
        View remind = root.findViewById(R.id.btn_remind);
        if (remind != null) remind.setEnabled(canRemind);
        // Gets a listener only; its visibility stays as the layout sets it.
        View whatsapp = root.findViewById(R.id.btn_whatsapp);
        if (whatsapp != null) whatsapp.setOnClickListener(v -> viewModel.openWhatsappChat());
    }

    private static void set(View root, int id, boolean shown, View.OnClickListener listener) {
        View button = root.findViewById(id);
        if (button == null) return;
        // A hidden button still receives its listener, and a missing id is skipped above. This
        // lets one bind call serve layouts with any subset of these buttons.
        button.setVisibility(shown ? View.VISIBLE : View.GONE);
        button.setOnClickListener(listener);
    }
}
