/*
 * Binds an inflated contact card: the constructor gives the root to SceneCtaBinding and looks up a
 * title text view. Each state setter stores its value and then calls CtaButtons.bind with the root
 * and that value; the boolean setter for the button shows or hides it by id, and setMale only
 * records its value. Getters return whatever was last set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.carousel.state.ContactAwareState;
import app.carousel.state.ImageAwareState;
import app.carousel.state.MembershipAwareState;
import com.patelshaadi.android.R;

/** The contact card of the WhatsApp experiment. */
public class InflatedCardBinding extends SceneCtaBinding {
    public final TextView txtTitle;
    /**
     * The three states and two flags start at null and false and change only through their
     * setters.
     */
    private MembershipAwareState mMembershipState;
    private ImageAwareState mImageState;
    private ContactAwareState mContactState;
    private boolean mWhatsappCta;
    private boolean mMale;

    public InflatedCardBinding(Object bindingComponent, View root) {
        super(root);
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static InflatedCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new InflatedCardBinding(null, inflater.inflate(R.layout.layout_inflated_card, parent, attachToParent));
    }

    public MembershipAwareState getMembershipState() {
        return mMembershipState;
    }

    public void setMembershipState(MembershipAwareState membershipState) {
        mMembershipState = membershipState;
        CtaButtons.bind(getRoot(), membershipState);
    }

    public ImageAwareState getImageState() {
        return mImageState;
    }

    public void setImageState(ImageAwareState imageState) {
        mImageState = imageState;
        CtaButtons.bind(getRoot(), imageState);
    }

    public ContactAwareState getContactState() {
        return mContactState;
    }

    public void setContactState(ContactAwareState contactState) {
        mContactState = contactState;
        CtaButtons.bind(getRoot(), contactState);
    }

    public boolean getWhatsappCta() {
        return mWhatsappCta;
    }

    public void setWhatsappCta(boolean whatsappCta) {
        mWhatsappCta = whatsappCta;
        // The button is looked up by id on each call rather than cached; true gives VISIBLE, false
        // gives GONE, which also drops its space from the layout.
        getRoot().findViewById(R.id.btn_whatsapp).setVisibility(whatsappCta ? View.VISIBLE : View.GONE);
    }

    public boolean getMale() {
        return mMale;
    }

    public void setMale(boolean male) {
        // Only stores the value; unlike the other setters it touches no view.
        mMale = male;
    }
}
