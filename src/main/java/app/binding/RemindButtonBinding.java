package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.patelshaadi.android.R;

/** One action button (connect again, or accept a declined invitation), with the progress and tick that follow a tap. */
public class RemindButtonBinding extends SceneCtaBinding {
    public final Button btnRemind;
    public final LottieAnimationView animationView;
    public final ImageView ivIcon;
    public final TextView txtBanner;

    public RemindButtonBinding(View root) {
        super(root);
        btnRemind = root.findViewById(R.id.btn_remind_cta);
        animationView = root.findViewById(R.id.anim_remind);
        ivIcon = root.findViewById(R.id.img_remind);
        txtBanner = root.findViewById(R.id.txt_banner);
    }

    public static RemindButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RemindButtonBinding(inflater.inflate(R.layout.layout_inbox_remind_cta, parent, attachToParent));
    }

    /** The declined invitation: the banner names the profile by gender and the button accepts. */
    public void setIsFemale(boolean isFemale) {
        txtBanner.setVisibility(View.VISIBLE);
        txtBanner.setText(getRoot().getContext().getString(R.string.carousel_cta_event_member_declined, isFemale ? "her" : "him"));
        btnRemind.setText(R.string.cta_accept);
    }
}
