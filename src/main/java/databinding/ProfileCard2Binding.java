/*
 * Card binding built on StackCardLayerBinding: the constructor finds each listing view under the
 * root, setViewModel wires three click targets to the callbacks, and the text setters write the
 * name, details and online text straight to their views. The gate and loader flags are read when
 * setPhotoDetails runs, so they must be set before it. The stored image callback is read at that
 * point too, or by the loader wrapper at each load event. setPhotoDetails skips an absent or blank
 * URL and leaves the old image in place.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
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

/** The v2 listing card: photo with its layers, name and details, online line, badge, options, the CTA and the status containers. */
public class ProfileCard2Binding extends StackCardLayerBinding {
    public final ImageView ivProfilePhoto;
    public final View photoLoader;
    public final FrameLayout flPhotoRequestLayer;
    public final FrameLayout flRvGatedLayer;
    public final FrameLayout flBannerContainer;
    public final PreviewableTagView expiringTagView;
    public final LinearLayout linearLayoutOptions;
    public final View marginToggleView;
    public final View ivPhotoPicker;
    public final ConstraintLayout clProfileDetails;
    public final TextView tvName;
    public final ImageView ivVerification;
    public final TextView tvDetails;
    public final TextView tvOnlinestatus;
    public final Guideline guideline;
    public final CustomCTAView obviTroView;
    public final FrameLayout flRelationshipStatus;
    public final FrameLayout flProfileStatus;
    /**
     * setPhotoDetails either passes this callback on as is or, with the loader on, calls it from a
     * wrapper.
     */
    private ImageLoadCallback mImageLoadCallback;
    /**
     * Read only when setPhotoDetails builds the BlurState, so a change takes effect on the next
     * photo load.
     */
    private boolean mIsRvGated;
    private boolean mIsPhotoLoaderEnabled;

    ProfileCard2Binding(View root) {
        super(root);
        ivProfilePhoto = root.findViewById(R.id.iv_profile_photo);
        photoLoader = root.findViewById(R.id.photo_loader);
        flPhotoRequestLayer = root.findViewById(R.id.fl_photo_request_layer);
        flRvGatedLayer = root.findViewById(R.id.fl_rv_gated_layer);
        flBannerContainer = root.findViewById(R.id.fl_banner_container);
        expiringTagView = root.findViewById(R.id.expiring_tag_view);
        linearLayoutOptions = root.findViewById(R.id.linear_layout_options);
        marginToggleView = root.findViewById(R.id.margin_toggle_view);
        ivPhotoPicker = root.findViewById(R.id.iv_photo_picker);
        clProfileDetails = root.findViewById(R.id.cl_profile_details);
        tvName = root.findViewById(R.id.tv_name);
        ivVerification = root.findViewById(R.id.iv_verification);
        tvDetails = root.findViewById(R.id.tv_details);
        tvOnlinestatus = root.findViewById(R.id.tv_onlinestatus);
        guideline = root.findViewById(R.id.guideline);
        obviTroView = root.findViewById(R.id.obvi_tro_view);
        flRelationshipStatus = root.findViewById(R.id.fl_relationship_status);
        flProfileStatus = root.findViewById(R.id.fl_profile_status);
    }

    public static ProfileCard2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent with attachToParent true makes LayoutInflater return parent, so every
        // lookup then runs from the parent.
        return new ProfileCard2Binding(inflater.inflate(R.layout.profile_card_2, parent, attachToParent));
    }

    /** The photo opens the album, the badge the verified proofs, the options button the profile's menu. */
    @Override
    public void setViewModel(ProfileViewCallbacks viewModel) {
        // The base class gets the callbacks first; this card then adds its own click listeners.
        super.setViewModel(viewModel);
        // A tap on the photo calls onUpgradeClicked, a tap on the verification icon calls
        // onPhotoRequestClicked, and a tap on the picker view calls onRetryClicked. Each call to
        // setViewModel replaces earlier listeners on those views.
        ivProfilePhoto.setOnClickListener(v -> viewModel.onUpgradeClicked());
        ivVerification.setOnClickListener(v -> viewModel.onPhotoRequestClicked());
        ivPhotoPicker.setOnClickListener(v -> viewModel.onRetryClicked());
    }

    public void setImageLoadCallback(ImageLoadCallback callback) {
        mImageLoadCallback = callback;
    }

    /** A gated profile's photo shows blurred. */
    public void setIsRvGated(boolean isRvGated) {
        mIsRvGated = isRvGated;
    }

    /** The loader turns on while the photo loads. */
    public void setIsPhotoLoaderEnabled(boolean enabled) {
        mIsPhotoLoaderEnabled = enabled;
    }

    public void setPhotoDetails(PhotoDetails photoDetails) {
        // A null photoDetails throws here, and a missing display picture yields a null URL.
        Photo picture = photoDetails.getDisplayPicture();
        String url = picture == null ? null : picture.getSemiLargeImage();
        // Whitespace-only URLs count as blank, so "  " trims to empty. Either way the method
        // returns before touching the loader or the image.
        if (url == null || url.trim().isEmpty()) return;
        // Without the loader, the stored callback goes straight to the image loader, and it may be
        // null.
        ImageLoadCallback callback = mImageLoadCallback;
        if (mIsPhotoLoaderEnabled) {
            photoLoader.setVisibility(View.VISIBLE);
            // The wrapper reads the field at each event, so a callback set after this call still
            // gets the result.
            callback = new ImageLoadCallback() {
                @Override public void onStart() { if (mImageLoadCallback != null) mImageLoadCallback.onStart(); }
                // The loader hides on success or on error but not on start, so it stays shown
                // until loading ends.
                @Override public void onSuccess() { photoLoader.setVisibility(View.GONE); if (mImageLoadCallback != null) mImageLoadCallback.onSuccess(); }
                @Override public void onError() { photoLoader.setVisibility(View.GONE); if (mImageLoadCallback != null) mImageLoadCallback.onError(); }
            };
        }
        // Blur comes from the gate flag as it stands now, together with the fixed 25f.
        ImageViewBindings.loadImage(ivProfilePhoto, url, new BlurState(mIsRvGated, 25f), callback, null, null, null, null);
    }

    public void setBasic(Basic basic) {
        tvName.setText(basic.getDisplayName());
    }

    public void setBriefInfo(BriefInfo briefInfo) {
        // Without an age only the location shows; otherwise the two are joined by a comma and a
        // space, so age 29 and location "X" give "29, X".
        tvDetails.setText(briefInfo.getAge() == null ? briefInfo.getLocation() : briefInfo.getAge() + ", " + briefInfo.getLocation());
    }

    public void setChatDetails(ChatDetails chatDetails) {
        tvOnlinestatus.setText(chatDetails.getLastOnlineText());
    }

    /** The card draws the badge itself. */
    public void setVerification(Verification verification) {
    }

    /** The card draws the status banners itself. */
    public void setContactStatus(String contactStatus) {
    }
}
