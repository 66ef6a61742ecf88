/*
 * Looks up the expired invitation's button, its Lottie animation and its icon in
 * layout_inbox_remind_cta; the root alone goes to SceneCtaBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import com.airbnb.lottie.LottieAnimationView;
import com.patelshaadi.android.R;

/** An expired invitation's one button, with the progress and tick that follow a tap. */
public class RemindCtaBinding extends SceneCtaBinding {
    public final Button btnRemind;
    public final LottieAnimationView remindAnimation;
    public final ImageView remindIcon;

    public RemindCtaBinding(View root) {
        super(root);
        // Each lookup yields null if the id is absent, and a view of another type fails the cast
        // at assignment.
        btnRemind = root.findViewById(R.id.btn_remind_cta);
        remindAnimation = root.findViewById(R.id.anim_remind);
        remindIcon = root.findViewById(R.id.img_remind);
    }

    public static RemindCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RemindCtaBinding(inflater.inflate(R.layout.layout_inbox_remind_cta, parent, attachToParent));
    }
}
