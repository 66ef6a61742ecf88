/*
 * Binds the WhatsApp contact card through SceneCtaBinding. Three state setters store their state
 * and pass it with the root to CtaButtons.bind. Two boolean setters show or hide the btn_whatsapp
 * button. The getters only read back the stored states and flags. The constructor passes just the
 * root on to SceneCtaBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.carousel.state.ContactAwareState;
import app.carousel.state.CtaViewState;
import app.carousel.state.MembershipAwareState;
import com.patelshaadi.android.R;

/** The contact CTAs with WhatsApp. */
public class WhatsappCtaBinding extends SceneCtaBinding {
    public final TextView txtTitle;
    private MembershipAwareState mMembershipState;
    private CtaViewState mCtaState;
    private ContactAwareState mContactState;
    private boolean mShowWhatsappCta;
    private boolean mWhatsappCta;

    public WhatsappCtaBinding(Object bindingComponent, View root) {
        // bindingComponent is accepted for the common constructor shape but does not reach the
        // base class.
        super(root);
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static WhatsappCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new WhatsappCtaBinding(null, inflater.inflate(R.layout.layout_whatsapp_cta_card, parent, attachToParent));
    }

    public MembershipAwareState getMembershipState() {
        return mMembershipState;
    }

    public void setMembershipState(MembershipAwareState membershipState) {
        mMembershipState = membershipState;
        // Each state setter stores its value and then binds it. The three setters pass different
        // state types to the same CtaButtons.bind on one root.
        CtaButtons.bind(getRoot(), membershipState);
    }

    public CtaViewState getCtaState() {
        return mCtaState;
    }

    public void setCtaState(CtaViewState ctaState) {
        mCtaState = ctaState;
        CtaButtons.bind(getRoot(), ctaState);
    }

    public ContactAwareState getContactState() {
        return mContactState;
    }

    public void setContactState(ContactAwareState contactState) {
        mContactState = contactState;
        CtaButtons.bind(getRoot(), contactState);
    }

    public boolean getShowWhatsappCta() {
        return mShowWhatsappCta;
    }

    public void setShowWhatsappCta(boolean showWhatsappCta) {
        mShowWhatsappCta = showWhatsappCta;
        // Both boolean setters drive the same btn_whatsapp visibility, so the last call wins. For
        // example, setShowWhatsappCta(true) followed by setWhatsappCta(false) leaves the button
        // GONE, while each field keeps its own value.
        getRoot().findViewById(R.id.btn_whatsapp).setVisibility(showWhatsappCta ? View.VISIBLE : View.GONE);
    }

    public boolean getWhatsappCta() {
        return mWhatsappCta;
    }

    public void setWhatsappCta(boolean whatsappCta) {
        mWhatsappCta = whatsappCta;
        // The button is looked up again on every call rather than cached in a field.
        getRoot().findViewById(R.id.btn_whatsapp).setVisibility(whatsappCta ? View.VISIBLE : View.GONE);
    }
}
