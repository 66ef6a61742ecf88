/*
 * Declares the common shape of a profile card binding. A subclass finds every view of the card
 * layout and passes them to the constructor, which keeps them as public final references for
 * callers. The subclass also implements the eleven abstract setters, each taking one input of the
 * card, and keeps those inputs in the protected fields. This class only declares those fields and
 * never reads them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.feature.profile_photo_gamification.presentation.blur_image.view.BlurImageView;
import com.zalvara.android.ui.inbox.expiring.PreviewableTagView;
import com.zalvara.android.ui.profile.detail.data.Basic;
import com.zalvara.android.ui.profile.detail.data.BriefInfo;
import com.zalvara.android.ui.profile.detail.data.ChatDetails;
import com.zalvara.android.ui.profile.detail.data.PhotoDetails;
import com.zalvara.android.ui.profile.detail.data.Verification;
import com.zalvara.android.ui.relationship.views.CustomCTAView;

import app.profile.viewmodel.ProfileViewCallbacks;
import bindings.ImageLoadCallback;

public abstract class ProfileCardBindingBase extends ViewDataBinding {
  /**
   * View references are fixed at construction and never reassigned, so code holding the binding
   * reaches views without findViewById.
   */
  public final ConstraintLayout rootLayout;
  public final PreviewableTagView expiringTagView;
  public final FrameLayout flContainerMask;
  public final FrameLayout flImageViewSinglePhoto;
  public final FrameLayout flOtherMessages;
  public final FrameLayout flOtherMessagesCenter;
  public final FrameLayout flPhotoRequest;
  public final FrameLayout flRvGatedLayer;
  public final Guideline guideline18;
  public final Guideline guideline19;
  public final Guideline guideline20;
  public final Guideline guidelineProfileDetail;
  public final Guideline guidelineTopSection;
  public final ImageButton ivVerifyBadge;
  /**
   * profileImage is typed as BlurImageView, unlike the plain ImageViews imgCamera, imgYouNHer and
   * photoContainer, so callers can use that subclass's own methods without a cast.
   */
  public final BlurImageView profileImage;
  public final ImageView imgCamera;
  public final ImageView imgYouNHer;
  public final ImageView photoContainer;
  public final LinearLayout llAllPhotos;
  public final LinearLayout llDistance;
  /**
   * Field names do not follow widget types: tvChat, tvExpress and tvUserVerification are
   * LinearLayouts, tvViewProfileNow is a CustomCTAView, and tvOnlinestatus is a plain View, so
   * casting by the tv prefix would fail.
   */
  public final LinearLayout tvChat;
  public final LinearLayout tvExpress;
  public final LinearLayout tvUserVerification;
  public final CustomCTAView tvViewProfileNow;
  public final ProgressBar progressLoader;
  public final LinearLayout profileInfo;
  public final TextView tvAllPhotos;
  public final TextView tvEntryType;
  public final TextView tvLastSeenOnline;
  public final TextView tvLocation;
  public final TextView tvOtherInfo;
  public final TextView tvProfession;
  public final TextView tvProfileName;
  public final View tvOnlinestatus;
  public final TextView tvRegionalInfo;
  public final TextView tvYouAndMe;
  public final View viewGradient;
  /**
   * These fields are set only through the abstract setters; until a setter runs, the object inputs
   * are null.
   */
  protected Basic basic;
  protected ChatDetails chatDetails;
  protected String imageUrl;
  /**
   * showPlaceholder, isMaleHint and isLocked are primitives, so unlike the object inputs they can
   * never be absent and read false until set.
   */
  protected boolean showPlaceholder;
  protected BriefInfo briefInfo;
  protected boolean isMaleHint;
  protected boolean isLocked;
  protected ProfileViewCallbacks actionHandler;
  protected ImageLoadCallback imageConfig;
  protected PhotoDetails photoDetails;
  protected Verification verification;
  /**
   * The constructor only assigns. Each view argument is whatever the subclass found, and nothing
   * here checks for null, so a view missing from the layout leaves a null field. localFieldCount
   * goes straight to ViewDataBinding as the number of observable fields it tracks for this
   * binding.
   */
  protected ProfileCardBindingBase(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout rootLayout, PreviewableTagView expiringTagView, FrameLayout flContainerMask,
      FrameLayout flImageViewSinglePhoto, FrameLayout flOtherMessages,
      FrameLayout flOtherMessagesCenter, FrameLayout flPhotoRequest, FrameLayout flRvGatedLayer,
      Guideline guideline18, Guideline guideline19, Guideline guideline20,
      Guideline guidelineProfileDetail, Guideline guidelineTopSection, ImageButton ivVerifyBadge,
      BlurImageView profileImage, ImageView imgCamera, ImageView imgYouNHer,
      ImageView photoContainer, LinearLayout llAllPhotos, LinearLayout llDistance,
      LinearLayout tvChat, LinearLayout tvExpress, LinearLayout tvUserVerification,
      CustomCTAView tvViewProfileNow, ProgressBar progressLoader, LinearLayout profileInfo,
      TextView tvAllPhotos, TextView tvEntryType, TextView tvLastSeenOnline, TextView tvLocation,
      TextView tvOtherInfo, TextView tvProfession, TextView tvProfileName, View tvOnlinestatus,
      TextView tvRegionalInfo, TextView tvYouAndMe, View viewGradient) {
    // Java requires the super call first, so ViewDataBinding is set up with root before any view
    // field is assigned.
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.expiringTagView = expiringTagView;
    this.flContainerMask = flContainerMask;
    this.flImageViewSinglePhoto = flImageViewSinglePhoto;
    this.flOtherMessages = flOtherMessages;
    this.flOtherMessagesCenter = flOtherMessagesCenter;
    this.flPhotoRequest = flPhotoRequest;
    this.flRvGatedLayer = flRvGatedLayer;
    this.guideline18 = guideline18;
    this.guideline19 = guideline19;
    this.guideline20 = guideline20;
    this.guidelineProfileDetail = guidelineProfileDetail;
    this.guidelineTopSection = guidelineTopSection;
    this.ivVerifyBadge = ivVerifyBadge;
    this.profileImage = profileImage;
    this.imgCamera = imgCamera;
    this.imgYouNHer = imgYouNHer;
    this.photoContainer = photoContainer;
    this.llAllPhotos = llAllPhotos;
    this.llDistance = llDistance;
    this.tvChat = tvChat;
    this.tvExpress = tvExpress;
    this.tvUserVerification = tvUserVerification;
    this.tvViewProfileNow = tvViewProfileNow;
    this.progressLoader = progressLoader;
    this.profileInfo = profileInfo;
    this.tvAllPhotos = tvAllPhotos;
    this.tvEntryType = tvEntryType;
    this.tvLastSeenOnline = tvLastSeenOnline;
    this.tvLocation = tvLocation;
    this.tvOtherInfo = tvOtherInfo;
    this.tvProfession = tvProfession;
    this.tvProfileName = tvProfileName;
    this.tvOnlinestatus = tvOnlinestatus;
    this.tvRegionalInfo = tvRegionalInfo;
    this.tvYouAndMe = tvYouAndMe;
    this.viewGradient = viewGradient;
  }
  /**
   * Each setter is abstract, so the subclass decides whether storing a value also writes views or
   * schedules a rebind; this class supplies no default behaviour.
   */
  public abstract void setBasic(Basic basic);
  public abstract void setChatDetails(ChatDetails chatDetails);
  public abstract void setImageUrl(String imageUrl);
  public abstract void setShowPlaceholder(boolean showPlaceholder);
  public abstract void setBriefInfo(BriefInfo briefInfo);
  public abstract void setIsMaleHint(boolean isMaleHint);
  public abstract void setIsLocked(boolean isLocked);
  public abstract void setActionHandler(ProfileViewCallbacks actionHandler);
  public abstract void setImageConfig(ImageLoadCallback imageConfig);
  public abstract void setPhotoDetails(PhotoDetails photoDetails);
  public abstract void setVerification(Verification verification);
}
