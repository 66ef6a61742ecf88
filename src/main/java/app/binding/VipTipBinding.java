/*
 * Binds the reminder-tip layout through SceneCtaBinding, keeping three bullet views and their
 * three text views. The four state setters take any Object and all hand it to the inherited
 * bindState, so they differ only in which state the caller passes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** The CTAs of a VIP profile with the tip. */
public class VipTipBinding extends SceneCtaBinding {
    public final View firstBullet;
    public final View secondBullet;
    public final View thirdBullet;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public VipTipBinding(View root) {
        super(root);
        // Each field is null if the inflated layout lacks that id.
        firstBullet = root.findViewById(R.id.first_bullet);
        secondBullet = root.findViewById(R.id.second_bullet);
        thirdBullet = root.findViewById(R.id.third_bullet);
        firstText = root.findViewById(R.id.first_text);
        secondText = root.findViewById(R.id.second_text);
        thirdText = root.findViewById(R.id.third_text);
    }

    public static VipTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new VipTipBinding(inflater.inflate(R.layout.layout_reminder_tip, parent, attachToParent));
    }

    public void setMembershipState(Object membershipState) {
        // The parameter is Object, so any type compiles here; which states bindState accepts is
        // decided in SceneCtaBinding.
        bindState(membershipState);
    }

    public void setImageState(Object imageState) {
        bindState(imageState);
    }

    public void setContactState(Object contactState) {
        bindState(contactState);
    }

    public void setTipState(Object tipState) {
        bindState(tipState);
    }
}
