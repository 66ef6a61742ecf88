/*
 * Gives typed access to the upgrade pitch card's title, description and mobile-number texts and
 * its view-plans and close controls, and wraps the profile-picture container in a nested
 * VerifiedProfilePicsBinding. The constructor is private, so instances come only from inflate, and
 * every lookup happens once at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.patelshaadi.android.R;

import databinding.VerifiedProfilePicsBinding;

/** Holds the views of the stack inbox's upgrade pitch card. */
public final class PremiumPitchStackBinding implements ViewBinding {
    /**
     * The view LayoutInflater returned; with attachToParent true that is the parent, and all
     * lookups search it.
     */
    private final View root;
    public final View container;
    public final TextView tvTitle;
    public final TextView tvDescription;
    public final TextView tvMobileNo;
    public final View btnViewPlans;
    public final View ivClose;
    public final VerifiedProfilePicsBinding profilePicContainer;

    private PremiumPitchStackBinding(View root) {
        this.root = root;
        container = root.findViewById(R.id.container);
        tvTitle = root.findViewById(R.id.tv_title);
        tvDescription = root.findViewById(R.id.tv_description);
        tvMobileNo = root.findViewById(R.id.tv_mobile_no);
        btnViewPlans = root.findViewById(R.id.btn_view_plans);
        ivClose = root.findViewById(R.id.iv_close);
        // The nested binding receives whatever findViewById returns, including null when the id is
        // absent.
        profilePicContainer = new VerifiedProfilePicsBinding(root.findViewById(R.id.profile_pic_container));
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static PremiumPitchStackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PremiumPitchStackBinding(inflater.inflate(R.layout.premium_pitch_stack, parent, attachToParent));
    }
}
