/*
 * Implements ViewBinding for the matches stack item. inflate builds the view, and the private
 * constructor looks up the profile card, the membership tag and the just-joined label. Each setter
 * stores its value and updates its view in the same call, so each getter returns the last value
 * set and the views always match it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.patelshaadi.android.R;
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.card.StackProfileCardView;
import com.zalvara.android.ui.profile.detail.data.BorderType;

/** Holds a swipe stack card with its membership tag, just-joined label and border. */
public final class GalneRioItemBinding implements ViewBinding {
    private final View root;
    public final StackProfileCardView profileCard;
    public final TextView tvMembershipTag;
    public final TextView tvJustJoined;
    private String membershipTag;
    private boolean justJoined;
    private BorderType borderType;

    /**
     * Private, so instances come only from inflate.
     */
    private GalneRioItemBinding(View root) {
        this.root = root;
        profileCard = root.findViewById(R.id.profile_card);
        tvMembershipTag = root.findViewById(R.id.tv_membership_tag);
        tvJustJoined = root.findViewById(R.id.tv_just_joined);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public String getMembershipTag() {
        return membershipTag;
    }

    public void setMembershipTag(String membershipTag) {
        this.membershipTag = membershipTag;
        // TextView shows null as empty text, so a null tag clears the label while the getter
        // returns null.
        tvMembershipTag.setText(membershipTag);
    }

    public boolean getJustJoined() {
        return justJoined;
    }

    public void setJustJoined(boolean justJoined) {
        this.justJoined = justJoined;
        // true shows the label and false hides it with GONE, so it takes no space in the card.
        tvJustJoined.setVisibility(justJoined ? View.VISIBLE : View.GONE);
    }

    public BorderType getBorderType() {
        return borderType;
    }

    public void setBorderType(BorderType borderType) {
        this.borderType = borderType;
        // BOLD picks the bold border drawable and SPOTLIGHT the spotlight one; any other value, or
        // null, passes 0, which removes the background.
        root.setBackgroundResource(borderType == BorderType.BOLD ? R.drawable.bg_stack_border_bold
                : borderType == BorderType.SPOTLIGHT ? R.drawable.bg_stack_border_spotlight : 0);
    }

    public static GalneRioItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with the caller's parent and attach flag, then wraps the resulting root; when
        // attachToParent is true, the inflater returns the parent rather than the item view.
        return new GalneRioItemBinding(inflater.inflate(R.layout.matches_stack_item, parent, attachToParent));
    }
}
