/*
 * Finds three bullet views and three text views in the reminder-tip layout, and keeps four state
 * objects and a connected flag. Each of the four state setters stores its value and then passes it
 * to bindState from the superclass, so the state set last is the one bound last. setConnected only
 * stores its flag, and no code in this class writes to the six views it finds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** The CTAs with the full tip. */
public class ExtendedTipBinding extends SceneCtaBinding {
    public final View firstBullet;
    public final View secondBullet;
    public final View thirdBullet;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    private Object mMembershipState;
    private Object mTipState;
    private Object mContactState;
    private Object mImageState;
    private boolean mConnected;

    public ExtendedTipBinding(View root) {
        super(root);
        firstBullet = root.findViewById(R.id.first_bullet);
        secondBullet = root.findViewById(R.id.second_bullet);
        thirdBullet = root.findViewById(R.id.third_bullet);
        firstText = root.findViewById(R.id.first_text);
        secondText = root.findViewById(R.id.second_text);
        // findViewById returns null for any id missing from the layout, so any of these six fields
        // can be null.
        thirdText = root.findViewById(R.id.third_text);
    }

    public static ExtendedTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, inflate returns parent, so all six lookups search parent's
        // tree.
        return new ExtendedTipBinding(inflater.inflate(R.layout.layout_reminder_tip, parent, attachToParent));
    }

    public Object getMembershipState() {
        return mMembershipState;
    }

    public void setMembershipState(Object membershipState) {
        mMembershipState = membershipState;
        // The field is updated before bindState runs, so getMembershipState already returns the
        // new value during that call.
        bindState(membershipState);
    }

    public Object getTipState() {
        return mTipState;
    }

    public void setTipState(Object tipState) {
        mTipState = tipState;
        bindState(tipState);
    }

    public Object getContactState() {
        return mContactState;
    }

    public void setContactState(Object contactState) {
        mContactState = contactState;
        bindState(contactState);
    }

    public Object getImageState() {
        return mImageState;
    }

    public void setImageState(Object imageState) {
        mImageState = imageState;
        bindState(imageState);
    }

    public boolean getConnected() {
        return mConnected;
    }

    public void setConnected(boolean connected) {
        // Only stored; unlike the state setters, this does not call bindState.
        mConnected = connected;
    }
}
