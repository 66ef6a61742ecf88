/*
 * Fills the daily-recommendation header card through its typed setters instead of the data-binding
 * pass. Each setter stores its model and writes to the views looked up in the constructor straight
 * away. executeBindings and the other binding hooks do nothing. Clicks go to the view model's
 * callbacks, the photo loads through the image-binding helper with the stored load callback, and
 * the root's border follows the border type. Call setCardView before setPhotoDetails, because the
 * load reads the callback stored at that moment. Every setter touches views, so call them on the
 * main thread.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import app.profile.viewmodel.ProfileViewCallbacks;
import bindings.ImageLoadCallback;
import bindings.ImageViewBindings;
import com.patelshaadi.android.R;
import com.zalvara.android.ui.inbox.expiring.PreviewableTagView;
import com.zalvara.android.ui.profile.detail.data.Basic;
import com.zalvara.android.ui.profile.detail.data.BorderType;
import com.zalvara.android.ui.profile.detail.data.BriefInfo;
import com.zalvara.android.ui.profile.detail.data.ChatDetails;
import com.zalvara.android.ui.profile.detail.data.Photo;
import com.zalvara.android.ui.profile.detail.data.PhotoDetails;
import com.zalvara.android.ui.profile.detail.data.Verification;
import java.util.StringJoiner;

/** The daily-recommendation page's header card: photo with its photo count, name, details, online line, badge, options footer and the message layers. */
public class ProfileDetailsDrCardBinding extends ViewDataBinding {
    public final ImageView imageViewSinglePhoto;
    public final ProgressBar progressBar;
    public final FrameLayout flTopMessage;
    public final FrameLayout flPhotoRequest;
    public final FrameLayout flOtherMessagesCenter;
    public final FrameLayout flOtherMessages;
    public final TextView photoActionButton;
    public final Guideline guideline;
    public final PreviewableTagView expiringTagView;
    public final TextView tvOnlinestatus;
    public final TextView tvName;
    public final ImageView ivVerification;
    public final TextView tvDetails;
    public final LinearLayout footer;
    private ProfileViewCallbacks mViewModel;
    private ImageLoadCallback mCardView;
    private boolean mViewerFlag;
    private PhotoDetails mPhotoDetails;
    private Basic mBasic;
    private BriefInfo mBriefInfo;
    private ChatDetails mChatDetails;
    private Verification mVerification;
    private String mContactStatus;

    /**
     * No binding component is passed and zero observed fields are declared, because nothing is
     * observed. Each view is looked up by id once. Any id the layout lacks leaves its field null.
     */
    ProfileDetailsDrCardBinding(View root) {
        super(null, root, 0);
        imageViewSinglePhoto = root.findViewById(R.id.image_view_single_photo);
        progressBar = root.findViewById(R.id.progress_bar);
        flTopMessage = root.findViewById(R.id.fl_top_message);
        flPhotoRequest = root.findViewById(R.id.fl_photo_request);
        flOtherMessagesCenter = root.findViewById(R.id.fl_other_messages_center);
        flOtherMessages = root.findViewById(R.id.fl_other_messages);
        photoActionButton = root.findViewById(R.id.photo_action_button);
        guideline = root.findViewById(R.id.guideline);
        expiringTagView = root.findViewById(R.id.expiring_tag_view);
        tvOnlinestatus = root.findViewById(R.id.tv_onlinestatus);
        tvName = root.findViewById(R.id.tv_name);
        ivVerification = root.findViewById(R.id.iv_verification);
        tvDetails = root.findViewById(R.id.tv_details);
        footer = root.findViewById(R.id.footer);
    }

    /**
     * Inflates without attaching and adds the view afterwards only when asked. That way the
     * binding always wraps the card's own root and never the parent. parent must be non-null when
     * attachToParent is true.
     */
    public static ProfileDetailsDrCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.profile_details_dr_card, parent, false);
        if (attachToParent) parent.addView(view);
        return new ProfileDetailsDrCardBinding(view);
    }

    public ProfileViewCallbacks getViewModel() {
        return mViewModel;
    }

    /** The photo count opens the album, the badge the verified proofs, the footer the profile's menu. */
    public void setViewModel(ProfileViewCallbacks viewModel) {
        mViewModel = viewModel;
        // Each listener calls the instance passed here, not the field, so a later call replaces
        // all three listeners. The count button calls onUpgradeClicked, the badge calls
        // onPhotoRequestClicked and the footer calls onRetryClicked.
        photoActionButton.setOnClickListener(v -> viewModel.onUpgradeClicked());
        ivVerification.setOnClickListener(v -> viewModel.onPhotoRequestClicked());
        footer.setOnClickListener(v -> viewModel.onRetryClicked());
    }

    public ImageLoadCallback getCardView() {
        return mCardView;
    }

    /** The card hears the photo's loading. */
    public void setCardView(ImageLoadCallback cardView) {
        // setPhotoDetails reads this when it starts a load. A callback set after that call
        // receives nothing from the load already started.
        mCardView = cardView;
    }

    public boolean getViewerFlag() {
        return mViewerFlag;
    }

    /** The card shows the premium layers the view model sends. */
    public void setViewerFlag(boolean viewerFlag) {
        mViewerFlag = viewerFlag;
    }

    public PhotoDetails getPhotoDetails() {
        return mPhotoDetails;
    }

    public void setPhotoDetails(PhotoDetails photoDetails) {
        mPhotoDetails = photoDetails;
        // The count is the size of the whole photo list. For example, three photos select the
        // plural form for 3 and format 3 into it. The button shows only when the details ask for a
        // count.
        int count = photoDetails.getPhotos().size();
        photoActionButton.setText(getRoot().getResources().getQuantityString(R.plurals.album_photo_count, count, count));
        photoActionButton.setVisibility(photoDetails.getShouldShowPhotoCount() ? View.VISIBLE : View.GONE);
        Photo picture = photoDetails.getDisplayPicture();
        // With no display picture, or a null or blank semi-large URL, the method returns before
        // loading, so the image view keeps whatever it showed before. photoDetails itself must be
        // non-null.
        String url = picture == null ? null : picture.getSemiLargeImage();
        if (url == null || url.trim().isEmpty()) return;
        // Only the target view, the URL and the stored load callback are passed; every other
        // option is null.
        ImageViewBindings.loadImage(imageViewSinglePhoto, url, null, mCardView, null, null, null, null);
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
        // Joins age, height and profession in that order with ", " and drops null or empty parts.
        // For example, age "28", no height and profession "Engineer" give "28, Engineer", and all
        // three missing give an empty line. A part that is only spaces is kept, since only
        // emptiness is checked.
        StringJoiner line = new StringJoiner(", ");
        for (String part : new String[]{briefInfo.getAge(), briefInfo.getHeight(), briefInfo.getProfession()})
            if (part != null && !part.isEmpty()) line.add(part);
        tvDetails.setText(line.toString());
    }

    public ChatDetails getChatDetails() {
        return mChatDetails;
    }

    public void setChatDetails(ChatDetails chatDetails) {
        mChatDetails = chatDetails;
        tvOnlinestatus.setText(chatDetails.getLastOnlineText());
    }

    public Verification getVerification() {
        return mVerification;
    }

    public void setVerification(Verification verification) {
        mVerification = verification;
        // When the badge is not to be shown it becomes GONE, so it gives up its space in the
        // layout instead of only turning invisible.
        ivVerification.setVisibility(verification.getShouldShowBadge() ? View.VISIBLE : View.GONE);
    }

    public String getContactStatus() {
        return mContactStatus;
    }

    /** The card draws the status messages itself. */
    public void setContactStatus(String contactStatus) {
        mContactStatus = contactStatus;
    }

    /** The page's bottom bar (free or premium) moves nothing on this card. */
    public void setBottomNavStatus(String bottomNavStatus) {
    }

    /** The card shows no shortlist mark; the options menu offers shortlisting. */
    public void setIsShortListed(boolean isShortListed) {
    }

    /** A bold or spotlight profile gets its border. */
    public void setBorderType(BorderType borderType) {
        // BOLD and SPOTLIGHT each pick their own border drawable. Any other value, null included,
        // passes 0, which removes the root's background.
        getRoot().setBackgroundResource(borderType == BorderType.BOLD ? R.drawable.bg_stack_border_bold
                : borderType == BorderType.SPOTLIGHT ? R.drawable.bg_stack_border_spotlight : 0);
    }

    /**
     * Empty because every setter writes its views at once, so there is no deferred work for a
     * rebind pass to do.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since no setter leaves work waiting for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Rejects every variable id, so generic binding code cannot feed this card; only the typed
        // setters fill it.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }
}
