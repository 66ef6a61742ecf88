/*
 * Wraps a view inflated from layout_whatsapp_cta_card and keeps two state objects, membership and
 * image. Each setter stores its value and then passes the same object to the inherited bindState.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** The contact CTAs of a sent or accepted invitation. */
public class ContactSceneBinding extends SceneCtaBinding {
    private Object mMembershipState;
    private Object mImageState;

    public ContactSceneBinding(View root) {
        super(root);
    }

    public static ContactSceneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ContactSceneBinding(inflater.inflate(R.layout.layout_whatsapp_cta_card, parent, attachToParent));
    }

    public Object getMembershipState() {
        return mMembershipState;
    }

    public void setMembershipState(Object membershipState) {
        mMembershipState = membershipState;
        // Both setters feed one bindState, so the views were last bound to whichever state was set
        // last. The getters still return both values.
        bindState(membershipState);
    }

    public Object getImageState() {
        return mImageState;
    }

    public void setImageState(Object imageState) {
        mImageState = imageState;
        bindState(imageState);
    }
}
