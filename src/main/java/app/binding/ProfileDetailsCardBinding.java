/*
 * Fills the detail page's header card directly from its setters. The constructor finds each view
 * by id once, and each setter stores its value and at once writes text, visibility, click
 * listeners or the photo, with no deferred rebind. setPhotoDetails reads the gated flag and load
 * callback stored earlier, so setRvGated and setCardView must be called before it for the photo to
 * load with them. Several setters only store their value and change nothing on screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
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
import java.util.StringJoiner;

/** The detail page's header card: photo, name, age and height, career, community, online line, badge and the message layers. */
public class ProfileDetailsCardBinding extends ViewDataBinding {
    public final FrameLayout flImageViewSinglePhoto;
    public final ImageView ivProfilePhoto;
    public final ProgressBar progressBar;
    public final FrameLayout flPhotoRequest;
    public final FrameLayout flContainerMask;
    public final FrameLayout flOtherMessagesCenter;
    public final FrameLayout flOtherMessages;
    public final PreviewableTagView expiringTagView;
    public final LinearLayout llChatDetails;
    public final TextView tvOnlinestatus;
    public final TextView tvName;
    public final ImageView ivVerification;
    public final LinearLayout llOptions;
    public final ImageView ivProfileIcon;
    public final TextView tvAgeHeight;
    public final TextView tvCareer;
    public final LinearLayout llCommunity;
    /**
     * Private, unlike the other views; only setBriefInfo writes it.
     */
    private final TextView tvCommunity;
    private ProfileViewCallbacks mViewModel;
    private ImageLoadCallback mCardView;
    private boolean mRvGated;
    private PhotoDetails mPhotoDetails;
    private Basic mBasic;
    private BriefInfo mBriefInfo;
    private ChatDetails mChatDetails;
    private Verification mVerification;
    private String mContactStatus;

    /**
     * Package-private, so code outside this package gets a card through inflate; ViewDataBinding
     * receives a null binding component.
     */
    ProfileDetailsCardBinding(View root) {
        super(null, root, 0);
        flImageViewSinglePhoto = root.findViewById(R.id.fl_image_view_single_photo);
        ivProfilePhoto = root.findViewById(R.id.iv_profile_photo);
        progressBar = root.findViewById(R.id.progress_bar);
        flPhotoRequest = root.findViewById(R.id.fl_photo_request);
        flContainerMask = root.findViewById(R.id.fl_container_mask);
        flOtherMessagesCenter = root.findViewById(R.id.fl_other_messages_center);
        flOtherMessages = root.findViewById(R.id.fl_other_messages);
        expiringTagView = root.findViewById(R.id.expiring_tag_view);
        llChatDetails = root.findViewById(R.id.ll_chat_details);
        tvOnlinestatus = root.findViewById(R.id.tv_onlinestatus);
        tvName = root.findViewById(R.id.tv_name);
        ivVerification = root.findViewById(R.id.iv_verification);
        llOptions = root.findViewById(R.id.ll_options);
        ivProfileIcon = root.findViewById(R.id.iv_profile_icon);
        tvAgeHeight = root.findViewById(R.id.tv_age_height);
        tvCareer = root.findViewById(R.id.tv_career);
        llCommunity = root.findViewById(R.id.ll_community);
        tvCommunity = root.findViewById(R.id.tv_community);
    }

    public static ProfileDetailsCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so parent still supplies layout parameters, then added by
        // hand when attachToParent is true; parent must be non-null in that case.
        View view = inflater.inflate(R.layout.profile_details_card, parent, false);
        if (attachToParent) parent.addView(view);
        return new ProfileDetailsCardBinding(view);
    }

    /** The photo opens the album, the badge the verified proofs, the options icon the profile's menu. */
    public ProfileViewCallbacks getViewModel() {
        return mViewModel;
    }

    public void setViewModel(ProfileViewCallbacks viewModel) {
        mViewModel = viewModel;
        // The lambdas capture the viewModel argument, and a later call replaces all three
        // listeners. Clicking the photo calls onUpgradeClicked, the badge onPhotoRequestClicked,
        // and the options icon onRetryClicked; viewModel must be non-null for these clicks to
        // work.
        ivProfilePhoto.setOnClickListener(v -> viewModel.onUpgradeClicked());
        ivVerification.setOnClickListener(v -> viewModel.onPhotoRequestClicked());
        ivProfileIcon.setOnClickListener(v -> viewModel.onRetryClicked());
    }

    /** The card hears the photo's loading. */
    public ImageLoadCallback getCardView() {
        return mCardView;
    }

    public void setCardView(ImageLoadCallback cardView) {
        // Stored only; setPhotoDetails passes it to the image loader as the callback on its next
        // load.
        mCardView = cardView;
    }

    /** A profile a free member may not see shows its photo blurred. */
    public boolean getRvGated() {
        return mRvGated;
    }

    public void setRvGated(boolean rvGated) {
        // Changing this does not reload a photo already shown; the value takes effect at the next
        // setPhotoDetails.
        mRvGated = rvGated;
    }

    public PhotoDetails getPhotoDetails() {
        return mPhotoDetails;
    }

    public void setPhotoDetails(PhotoDetails photoDetails) {
        mPhotoDetails = photoDetails;
        // photoDetails must be non-null. A missing display picture or a null, empty or
        // whitespace-only semi-large URL returns early, still storing the details but leaving
        // whatever image the view already shows; for example, a URL of "  " trims to empty, so
        // nothing loads.
        Photo picture = photoDetails.getDisplayPicture();
        String url = picture == null ? null : picture.getSemiLargeImage();
        if (url == null || url.trim().isEmpty()) return;
        // BlurState gets the gated flag read now, and mCardView is null if setCardView has not
        // been called.
        ImageViewBindings.loadImage(ivProfilePhoto, url, new BlurState(mRvGated, 25f), mCardView, null, null, null, null);
    }

    public Basic getBasic() {
        return mBasic;
    }

    public void setBasic(Basic basic) {
        mBasic = basic;
        // basic must be non-null; the display name is shown as given.
        tvName.setText(basic.getDisplayName());
    }

    public BriefInfo getBriefInfo() {
        return mBriefInfo;
    }

    public void setBriefInfo(BriefInfo briefInfo) {
        mBriefInfo = briefInfo;
        // Age and height, and caste and mother tongue, each become one line through join: age "28"
        // with a null height gives "28", and both present gives "28, 170 cm".
        tvAgeHeight.setText(join(briefInfo.getAge(), briefInfo.getHeight()));
        tvCareer.setText(briefInfo.getProfession());
        tvCommunity.setText(join(briefInfo.getCaste(), briefInfo.getMotherTongue()));
    }

    /**
     * Keeps only non-null, non-empty parts, in argument order, separated by a comma and a space.
     * When every part is missing the result is an empty string, so the view is cleared rather than
     * showing a stray comma. A part of only spaces is not empty and is kept.
     */
    private static String join(String... parts) {
        StringJoiner line = new StringJoiner(", ");
        for (String part : parts) if (part != null && !part.isEmpty()) line.add(part);
        return line.toString();
    }

    public ChatDetails getChatDetails() {
        return mChatDetails;
    }

    public void setChatDetails(ChatDetails chatDetails) {
        mChatDetails = chatDetails;
        // chatDetails must be non-null; the last-online text is shown as given.
        tvOnlinestatus.setText(chatDetails.getLastOnlineText());
    }

    public Verification getVerification() {
        return mVerification;
    }

    public void setVerification(Verification verification) {
        mVerification = verification;
        // GONE removes the badge from the layout when getShouldShowBadge is false, so the name
        // line closes up.
        ivVerification.setVisibility(verification.getShouldShowBadge() ? View.VISIBLE : View.GONE);
    }

    /** The card draws the status messages itself. */
    public String getContactStatus() {
        return mContactStatus;
    }

    public void setContactStatus(String contactStatus) {
        // Stored only; no view reads this value.
        mContactStatus = contactStatus;
    }

    /** The page's bottom bar (free or premium) moves nothing on this card. */
    public void setBottomNavStatus(String bottomNavStatus) {
    }

    /** The card shows no shortlist mark; the options menu offers shortlisting. */
    public void setIsShortListed(boolean isShortListed) {
    }

    /**
     * The lifecycle overrides are no-ops: with no dirty state, hasPendingBindings is always false
     * and executeBindings has nothing to run. setVariable rejects every id, so the card's inputs
     * can be set only through the typed setters above.
     */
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
