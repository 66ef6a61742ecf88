/*
 * Binds the swipe stack's profile card on top of the shared layer base. The constructor looks up
 * its eighteen views and wraps the drag overlay in its own binding. Most setters store their
 * object and immediately write into the views. The photo path reads two other fields at call time:
 * setPhotoDetails uses the current mIsRvGated and mImageLoadCallback, so setIsRvGated and
 * setImageLoadCallback must come first, and changing them later does not reload the image.
 * setIsWithBlurHash, setVerification and setContactStatus only store their values, and each getter
 * returns the last stored value, or null or false before any set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import app.binding.LayoutStackDragOverlayBinding;
import app.profile.viewmodel.ProfileViewCallbacks;
import blur.BlurState;
import bindings.ImageLoadCallback;
import bindings.ImageViewBindings;
import com.patelshaadi.android.R;
import com.zalvara.android.ui.inbox.expiring.PreviewableTagView;
import com.zalvara.android.ui.profile.detail.data.Basic;
import com.zalvara.android.ui.profile.detail.data.BriefInfo;
import com.zalvara.android.ui.profile.detail.data.ChatDetails;
import com.zalvara.android.ui.profile.detail.data.Photo;
import com.zalvara.android.ui.profile.detail.data.PhotoDetails;
import com.zalvara.android.ui.profile.detail.data.Verification;
import com.zalvara.android.ui.relationship.views.CustomCTAView;

/** The swipe stack's card: photo, name and age, details, online line, badge, the status and CTA containers and the drag overlay. */
public class StackProfileCardBinding extends StackCardLayerBinding {
    public final ImageView photoContainer;
    public final View dimmer;
    public final View clickArea;
    public final PreviewableTagView expiringTagView;
    public final TextView tvOnlinestatus;
    public final TextView tvName;
    public final TextView tvDetails;
    public final ImageView ivVerification;
    public final View btnOptions;
    public final FrameLayout container;
    public final FrameLayout premiumContainer;
    public final FrameLayout bottomContainer;
    public final FrameLayout hiddenProfileContainer;
    public final FrameLayout flRvGatedLayer;
    public final CustomCTAView relationshipContactContainer;
    /**
     * A nested binding built here over the drag_overlay view, not a plain view reference.
     */
    public final LayoutStackDragOverlayBinding dragOverlay;
    public final LinearLayout linearLayoutOptions;
    public final View marginToggleView;
    /**
     * Read only when setPhotoDetails runs, so a callback set later misses any load already
     * started.
     */
    private ImageLoadCallback mImageLoadCallback;
    /**
     * Snapshotted into the BlurState at load time. Setting it afterwards leaves the current photo
     * as it was loaded.
     */
    private boolean mIsRvGated;
    private boolean mIsWithBlurHash;
    private PhotoDetails mPhotoDetails;
    private Basic mBasicInfo;
    private BriefInfo mBriefInfo;
    private ChatDetails mChatDetails;
    private Verification mVerification;
    private String mContactStatus;

    StackProfileCardBinding(View root) {
        super(root);
        photoContainer = root.findViewById(R.id.photo_container);
        dimmer = root.findViewById(R.id.dimmer);
        clickArea = root.findViewById(R.id.click_area);
        expiringTagView = root.findViewById(R.id.expiring_tag_view);
        tvOnlinestatus = root.findViewById(R.id.tv_onlinestatus);
        tvName = root.findViewById(R.id.tv_name);
        tvDetails = root.findViewById(R.id.tv_details);
        ivVerification = root.findViewById(R.id.iv_verification);
        btnOptions = root.findViewById(R.id.btn_options);
        container = root.findViewById(R.id.container);
        premiumContainer = root.findViewById(R.id.premium_container);
        bottomContainer = root.findViewById(R.id.bottom_container);
        hiddenProfileContainer = root.findViewById(R.id.hidden_profile_container);
        flRvGatedLayer = root.findViewById(R.id.fl_rv_gated_layer);
        relationshipContactContainer = root.findViewById(R.id.relationship_contact_container);
        // Built from the drag_overlay child with a null binding component. A missing drag_overlay
        // id passes a null root into that binding.
        dragOverlay = new LayoutStackDragOverlayBinding(null, root.findViewById(R.id.drag_overlay));
        linearLayoutOptions = root.findViewById(R.id.linear_layout_options);
        marginToggleView = root.findViewById(R.id.margin_toggle_view);
    }

    public static StackProfileCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new StackProfileCardBinding(inflater.inflate(R.layout.stack_profile_card, parent, attachToParent));
    }

    /** The photo opens the album, the badge the verified proofs, the options button the profile's menu. */
    @Override
    public void setViewModel(ProfileViewCallbacks viewModel) {
        // super stores the view model so that upgrade and the other layer logic can use it. The
        // three listeners below replace any set by an earlier call.
        super.setViewModel(viewModel);
        // A tap on the photo calls onUpgradeClicked; the badge and the options button forward to
        // onPhotoRequestClicked and onRetryClicked.
        photoContainer.setOnClickListener(v -> viewModel.onUpgradeClicked());
        ivVerification.setOnClickListener(v -> viewModel.onPhotoRequestClicked());
        btnOptions.setOnClickListener(v -> viewModel.onRetryClicked());
    }

    public ImageLoadCallback getImageLoadCallback() {
        return mImageLoadCallback;
    }

    public void setImageLoadCallback(ImageLoadCallback callback) {
        mImageLoadCallback = callback;
    }

    public boolean getIsRvGated() {
        return mIsRvGated;
    }

    /** A profile a free member may not see shows its photo blurred. */
    public void setIsRvGated(boolean isRvGated) {
        mIsRvGated = isRvGated;
    }

    public PhotoDetails getPhotoDetails() {
        return mPhotoDetails;
    }

    public void setPhotoDetails(PhotoDetails photoDetails) {
        // Stored before the URL check, so getPhotoDetails returns these details even when the
        // photo is not reloaded. A null photoDetails throws on the next line.
        mPhotoDetails = photoDetails;
        Photo picture = photoDetails.getDisplayPicture();
        String url = picture == null ? null : picture.getSemiLargeImage();
        // A null or whitespace-only URL returns here and keeps whatever image the view already
        // shows.
        if (url == null || url.trim().isEmpty()) return;
        // The BlurState is built from the gated flag as it stands now, with a fixed 25f second
        // argument. For example, setIsRvGated(true) followed by setPhotoDetails loads with
        // BlurState(true, 25f), while the reverse order loads with BlurState(false, 25f).
        ImageViewBindings.loadImage(photoContainer, url, new BlurState(mIsRvGated, 25f), mImageLoadCallback, null, null, null, null);
    }

    public boolean getIsWithBlurHash() {
        return mIsWithBlurHash;
    }

    /** Blur hashes are not loaded here: the photo shows once it arrives. */
    public void setIsWithBlurHash(boolean isWithBlurHash) {
        mIsWithBlurHash = isWithBlurHash;
    }

    public Basic getBasicInfo() {
        return mBasicInfo;
    }

    public void setBasicInfo(Basic basic) {
        mBasicInfo = basic;
        // Formats R.string.stack_card_name_age with the display name and the age from the same
        // Basic, using tvName's context.
        tvName.setText(tvName.getContext().getString(R.string.stack_card_name_age, basic.getDisplayName(), basic.getAge()));
    }

    public BriefInfo getBriefInfo() {
        return mBriefInfo;
    }

    public void setBriefInfo(BriefInfo briefInfo) {
        mBriefInfo = briefInfo;
        // Shows only the location, because the age already appears in the name line.
        tvDetails.setText(briefInfo.getLocation());
    }

    public ChatDetails getChatDetails() {
        return mChatDetails;
    }

    public void setChatDetails(ChatDetails chatDetails) {
        mChatDetails = chatDetails;
        // A null chatDetails throws here, after the field has already been replaced.
        tvOnlinestatus.setText(chatDetails.getLastOnlineText());
    }

    public Verification getVerification() {
        return mVerification;
    }

    /** The card draws the badge itself. */
    public void setVerification(Verification verification) {
        mVerification = verification;
    }

    public String getContactStatus() {
        return mContactStatus;
    }

    /** The card draws the status line itself. */
    public void setContactStatus(String contactStatus) {
        mContactStatus = contactStatus;
    }
}
