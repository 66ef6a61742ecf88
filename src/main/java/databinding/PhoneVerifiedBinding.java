/*
 * Finds the phone-verified sheet's tick, close, title, subtitle and message views once under the
 * root, and wraps the profile-picture container in a nested VerifiedProfilePicsBinding. inflate is
 * the only way to build one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.patelshaadi.android.R;

/** Holds the views of the phone-verified sheet. */
public final class PhoneVerifiedBinding implements ViewBinding {
    private final View root;
    public final ImageView ivTick;
    /**
     * Typed as plain View, so only View methods such as setting a click listener are reachable
     * without a cast.
     */
    public final View btnClose;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvRequestSentMessage;
    public final VerifiedProfilePicsBinding profilePicContainer;

    private PhoneVerifiedBinding(View root) {
        this.root = root;
        ivTick = root.findViewById(R.id.iv_tick);
        btnClose = root.findViewById(R.id.btn_close);
        tvTitle = root.findViewById(R.id.tv_title);
        tvSubtitle = root.findViewById(R.id.tv_subtitle);
        tvRequestSentMessage = root.findViewById(R.id.tv_request_sent_message);
        // The nested binding is built from the container view, not from the sheet root.
        profilePicContainer = new VerifiedProfilePicsBinding(root.findViewById(R.id.profile_pic_container));
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static PhoneVerifiedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PhoneVerifiedBinding(inflater.inflate(R.layout.sheet_phone_verified, parent, attachToParent));
    }
}
