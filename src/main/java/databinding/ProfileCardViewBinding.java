/*
 * Inflates the profile_card_view layout and looks up its twelve views once in the constructor.
 * Each setter then writes one data object straight into its views at call time, with no
 * pending-binding pass. setViewModel attaches three click listeners that forward taps to the
 * callbacks. setTipHelper and setAccount change nothing. The setters can run in any order, but the
 * filtered-out line needs two calls: setBasic sets its text and setFocState sets its visibility.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.profile.viewmodel.ProfileViewCallbacks;
import bindings.ImageViewBindings;
import com.patelshaadi.android.R;
import com.zalvara.android.ui.inbox.expiring.PreviewableTagView;
import com.zalvara.android.ui.profile.detail.data.Account;
import com.zalvara.android.ui.profile.detail.data.Basic;
import com.zalvara.android.ui.profile.detail.data.BriefInfo;
import com.zalvara.android.ui.profile.detail.data.ChatDetails;
import com.zalvara.android.ui.profile.detail.data.Photo;
import com.zalvara.android.ui.profile.detail.data.PhotoDetails;
import com.zalvara.android.ui.profile.detail.data.Verification;
import com.zalvara.android.ui.relationship.views.CustomCTAView;
import tips.RelationshipTipHelper;

/** The v1 profile card: photo with its mask and photo-request layers, name and details, badge, options, the CTA. */
public class ProfileCardViewBinding extends ViewDataBinding {
    public final ImageView profileImage;
    public final FrameLayout flContainerMask;
    public final FrameLayout flPhotoRequest;
    public final PreviewableTagView expiringTagView;
    public final ImageView optionsIcon;
    public final ImageView verificationIcon;
    public final TextView tvName;
    public final TextView tvDetails;
    public final TextView tvOnlineStatus;
    public final TextView tvJustJoined;
    public final TextView tvFilteredOut;
    public final CustomCTAView relationshipView;

    /**
     * Each lookup returns null when the layout lacks that id, and any later setter that touches
     * that view would then throw NullPointerException.
     */
    ProfileCardViewBinding(View root) {
        super(null, root, 0);
        profileImage = root.findViewById(R.id.profile_image);
        flContainerMask = root.findViewById(R.id.fl_container_mask);
        flPhotoRequest = root.findViewById(R.id.fl_photo_request);
        expiringTagView = root.findViewById(R.id.expiring_tag_view);
        optionsIcon = root.findViewById(R.id.options_icon);
        verificationIcon = root.findViewById(R.id.verification_icon);
        tvName = root.findViewById(R.id.tv_card_name);
        tvDetails = root.findViewById(R.id.tv_details);
        tvOnlineStatus = root.findViewById(R.id.tv_onlinestatus);
        tvJustJoined = root.findViewById(R.id.tv_just_joined);
        tvFilteredOut = root.findViewById(R.id.tv_filtered_out);
        relationshipView = root.findViewById(R.id.relationship_view);
    }

    public static ProfileCardViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns the parent, so all twelve lookups search the
        // parent's tree instead.
        return new ProfileCardViewBinding(inflater.inflate(R.layout.profile_card_view, parent, attachToParent));
    }

    /** The card shows no relationship tips. */
    public void setTipHelper(RelationshipTipHelper tipHelper) {
    }

    /** The photo opens the album, the badge the verified proofs, the options icon the profile's menu. */
    public void setViewModel(ProfileViewCallbacks viewModel) {
        // Each listener captures this viewModel, and calling setViewModel again replaces all three
        // listeners. A tap on the photo calls onUpgradeClicked.
        profileImage.setOnClickListener(v -> viewModel.onUpgradeClicked());
        // A tap on the badge calls onPhotoRequestClicked, and a tap on the options icon calls
        // onRetryClicked.
        verificationIcon.setOnClickListener(v -> viewModel.onPhotoRequestClicked());
        optionsIcon.setOnClickListener(v -> viewModel.onRetryClicked());
    }

    public void setVerification(Verification verification) {
        // GONE rather than INVISIBLE, so a hidden badge takes no space in the layout. A null
        // verification throws here.
        verificationIcon.setVisibility(verification.getShouldShowBadge() ? View.VISIBLE : View.GONE);
    }

    public void setBasic(Basic basic) {
        tvName.setText(basic.getDisplayName());
        // Formats R.string.has_filtered_you_out with the display name, loaded from the view's own
        // resources. This only sets the text; whether the line shows is decided by setFocState.
        tvFilteredOut.setText(tvFilteredOut.getResources().getString(R.string.has_filtered_you_out, basic.getDisplayName()));
    }

    public void setChatDetails(ChatDetails chatDetails) {
        tvOnlineStatus.setText(chatDetails.getLastOnlineText());
    }

    public void setBriefInfo(BriefInfo briefInfo) {
        // A null age drops the prefix and the comma. Age 27 with location "Leeds" gives "27,
        // Leeds", while a null age gives just "Leeds". A null location with an age gives "27,
        // null" through string concatenation.
        tvDetails.setText(briefInfo.getAge() == null ? briefInfo.getLocation() : briefInfo.getAge() + ", " + briefInfo.getLocation());
    }

    /** The card draws a hidden account through its CTA. */
    public void setAccount(Account account) {
    }

    public void setPhotoDetails(PhotoDetails photoDetails) {
        Photo picture = photoDetails.getDisplayPicture();
        // A missing display picture also yields a null url, so the single check below covers both
        // a missing picture and a missing semi-large image.
        String url = picture == null ? null : picture.getSemiLargeImage();
        // A null or whitespace-only URL skips loading and leaves whatever image the view already
        // shows. Otherwise the URL is passed with every optional argument null.
        if (url != null && !url.trim().isEmpty()) ImageViewBindings.loadImage(profileImage, url, null, null, null, null, null, null);
    }

    public void setJustJoined(boolean justJoined) {
        // GONE removes the label from the layout entirely when the profile did not just join.
        tvJustJoined.setVisibility(justJoined ? View.VISIBLE : View.GONE);
    }

    /** The line that the profile's preferences filter the member out. */
    public void setFocState(boolean filteredOut) {
        // Visibility only; the text comes from setBasic, so calling this before setBasic can
        // briefly show an empty line.
        tvFilteredOut.setVisibility(filteredOut ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
