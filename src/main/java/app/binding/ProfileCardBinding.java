/*
 * Binds a profile card layout to eleven variables (profile basics, brief info, photos,
 * verification, chat details, image URL and image config, lock, placeholder and male-hint flags,
 * and a callbacks handler) and turns them into text, drawables, an image load and visibility on
 * the card's views. Each setter stores its value, sets its own bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the object lock and updates only
 * the views whose inputs changed. The lock flag gates most of the card: when locked, the name and
 * verification rows turn invisible, and the chat, express, profession, other-info and badge views
 * are gone. Clicks on five views come back through onClick by number and are forwarded to the
 * handler.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;
import com.zalvara.android.feature.profile_photo_gamification.presentation.blur_image.view.BlurImageView;
import com.zalvara.android.ui.inbox.expiring.PreviewableTagView;
import com.zalvara.android.ui.profile.detail.data.Basic;
import com.zalvara.android.ui.profile.detail.data.BriefInfo;
import com.zalvara.android.ui.profile.detail.data.ChatDetails;
import com.zalvara.android.ui.profile.detail.data.Photo;
import com.zalvara.android.ui.profile.detail.data.PhotoDetails;
import com.zalvara.android.ui.profile.detail.data.Verification;
import com.zalvara.android.ui.relationship.views.CustomCTAView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.profile.viewmodel.ProfileViewCallbacks;
import app.actions.BaseView;
import bindings.ImageLoadCallback;
import bindings.ImageViewBindings;
import callback.ActionClickListener;
import androidx.appcompat.content.res.AppCompatResources;

import java.util.List;

/**
 * Implements ClickActionHandler so that each ActionClickListener built in the constructor calls
 * back into onClick with its own number.
 */
public class ProfileCardBinding extends ProfileCardBindingBase implements ActionClickListener.ClickActionHandler {
    /**
     * No included layouts, so mapBindings is given null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the resource ids of views that carry no binding expression to their slot in the views
     * array; it is filled in the static block.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * The five click listeners are created once in the constructor with numbers 1 to 5,
     * mcallback70 being 1 through mcallback74 being 5. executeBindings attaches them, and onClick
     * uses the number to choose the handler call.
     */
    private final View.OnClickListener mcallback70;
    private final View.OnClickListener mcallback71;
    private final View.OnClickListener mcallback72;
    private final View.OnClickListener mcallback73;
    private final View.OnClickListener mcallback74;
    // One bit per bound variable, plus bits for derived expressions
    private long mDirtyFlags;
    /**
     * Views of the distance row kept here rather than in the base class; executeBindings sets the
     * distance icon and text on them.
     */
    private final ImageView mboundView18;
    private final TextView mboundView19;

    @Override
    public void setBasic(Basic basic) {
        this.basic = basic;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setChatDetails(ChatDetails chatDetails) {
        this.chatDetails = chatDetails;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setShowPlaceholder(boolean showPlaceholder) {
        this.showPlaceholder = showPlaceholder;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setBriefInfo(BriefInfo briefInfo) {
        this.briefInfo = briefInfo;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setIsMaleHint(boolean isMaleHint) {
        this.isMaleHint = isMaleHint;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public void setActionHandler(ProfileViewCallbacks actionHandler) {
        this.actionHandler = actionHandler;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setImageConfig(ImageLoadCallback imageLoadCallback) {
        this.imageConfig = imageLoadCallback;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public void setPhotoDetails(PhotoDetails photoDetails) {
        this.photoDetails = photoDetails;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public void setVerification(Verification verification) {
        this.verification = verification;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 10: setBasic((Basic) variable); return true;
            case 24: setChatDetails((ChatDetails) variable); return true;
            case 31: setImageUrl((String) variable); return true;
            case 54: setShowPlaceholder((Boolean) variable); return true;
            case 63: setBriefInfo((BriefInfo) variable); return true;
            case 72: setIsMaleHint((Boolean) variable); return true;
            case 76: setIsLocked((Boolean) variable); return true;
            case 81: setActionHandler((ProfileViewCallbacks) variable); return true;
            case 95: setImageConfig((ImageLoadCallback) variable); return true;
            case 96: setPhotoDetails((PhotoDetails) variable); return true;
            case 124: setVerification((Verification) variable); return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2048;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // Slots 22 to 38 are filled by matching these ids; the bound views take slots 0 to 21 of
        // the 39-slot array.
        viewsWithIds.put(R.id.guideline_top_section, 22);
        viewsWithIds.put(R.id.fl_imageView_single_photo, 23);
        viewsWithIds.put(R.id.progress_loader, 24);
        viewsWithIds.put(R.id.view_gradient, 25);
        viewsWithIds.put(R.id.fl_photo_request, 26);
        viewsWithIds.put(R.id.fl_other_messages_center, 27);
        viewsWithIds.put(R.id.fl_other_messages, 28);
        viewsWithIds.put(R.id.img_camera, 29);
        viewsWithIds.put(R.id.expiring_tag_view, 30);
        viewsWithIds.put(R.id.guideline_profile_detail, 31);
        viewsWithIds.put(R.id.tv_onlinestatus, 32);
        viewsWithIds.put(R.id.img_you_n_her, 33);
        viewsWithIds.put(R.id.fl_container_mask, 34);
        viewsWithIds.put(R.id.fl_rv_gated_layer, 35);
        viewsWithIds.put(R.id.guideline18, 36);
        viewsWithIds.put(R.id.guideline19, 37);
        viewsWithIds.put(R.id.guideline20, 38);
    }

    public ProfileCardBinding(DataBindingComponent bindingComponent, View view) {
        // Collects 39 views from the inflated hierarchy into an array indexed by slot and hands it
        // to the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 39, includes, viewsWithIds));
    }

    private ProfileCardBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Each slot is cast to its view type and passed in the base class's parameter order. A
        // slot holding a different view type fails with ClassCastException here, at construction.
        super(bindingComponent, view, 0, (ConstraintLayout) views[0], (PreviewableTagView) views[30], (FrameLayout) views[34], (FrameLayout) views[23], (FrameLayout) views[28], (FrameLayout) views[27], (FrameLayout) views[26], (FrameLayout) views[35], (Guideline) views[36], (Guideline) views[37], (Guideline) views[38], (Guideline) views[31], (Guideline) views[22], (ImageButton) views[3], (BlurImageView) views[1], (ImageView) views[29], (ImageView) views[33], (ImageView) views[7], (LinearLayout) views[17], (LinearLayout) views[2], (LinearLayout) views[9], (LinearLayout) views[14], (LinearLayout) views[11], (CustomCTAView) views[21], (ProgressBar) views[24], (LinearLayout) views[4], (TextView) views[20], (TextView) views[6], (TextView) views[13], (TextView) views[10], (TextView) views[15], (TextView) views[16], (TextView) views[8], (View) views[32], (TextView) views[5], (TextView) views[12], (View) views[25]);
        // Starts fully dirty; invalidateAll at the end narrows this to 2048 before the first pass.
        this.mDirtyFlags = -1;
        // Clears the tag on each view that executeBindings writes to, then tags the root view so
        // the binding can be found from it.
        this.rootLayout.setTag((Object) null);
        this.photoContainer.setTag((Object) null);
        this.profileImage.setTag((Object) null);
        this.ivVerifyBadge.setTag((Object) null);
        this.llDistance.setTag((Object) null);
        this.tvUserVerification.setTag((Object) null);
        this.tvChat.setTag((Object) null);
        this.tvViewProfileNow.setTag((Object) null);
        this.tvExpress.setTag((Object) null);
        this.mboundView18 = (ImageView) views[18];
        this.mboundView18.setTag((Object) null);
        this.mboundView19 = (TextView) views[19];
        this.mboundView19.setTag((Object) null);
        this.profileInfo.setTag((Object) null);
        this.llAllPhotos.setTag((Object) null);
        this.tvEntryType.setTag((Object) null);
        this.tvOtherInfo.setTag((Object) null);
        this.tvProfession.setTag((Object) null);
        this.tvLastSeenOnline.setTag((Object) null);
        this.tvRegionalInfo.setTag((Object) null);
        this.tvLocation.setTag((Object) null);
        this.tvProfileName.setTag((Object) null);
        this.tvAllPhotos.setTag((Object) null);
        this.tvYouAndMe.setTag((Object) null);
        setRootTag(view);
        // Listener numbers: 1 photo container, 2 all-photos row, 3 verify badge, 4 chat, 5
        // express.
        this.mcallback71 = new ActionClickListener(this, 2);
        this.mcallback74 = new ActionClickListener(this, 5);
        this.mcallback72 = new ActionClickListener(this, 3);
        this.mcallback70 = new ActionClickListener(this, 1);
        this.mcallback73 = new ActionClickListener(this, 4);
        // Schedules the first full binding pass, which also attaches the listeners built just
        // above.
        invalidateAll();
    }

    @Override
    public final void onClick(int i, View view) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i == 5) {
                            ProfileViewCallbacks handler = this.actionHandler;
                            boolean hasHandler = (handler != null ? 1 : 0) != 0;
                            if (hasHandler) {
                                handler.onDismissClicked();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // The chat click goes through the BaseView type's generic performAction with
                    // an action string rather than a dedicated callback.
                    BaseView handler = this.actionHandler;
                    boolean hasHandler = (handler != null ? 1 : 0) != 0;
                    if (hasHandler) {
                        handler.performAction("openChat");
                        return;
                    }
                    return;
                }
                ProfileViewCallbacks handler = this.actionHandler;
                boolean hasHandler = (handler != null ? 1 : 0) != 0;
                if (hasHandler) {
                    handler.onPhotoRequestClicked();
                    return;
                }
                return;
            }
            ProfileViewCallbacks handler = this.actionHandler;
            boolean hasHandler = (handler != null ? 1 : 0) != 0;
            if (hasHandler) {
                handler.onUpgradeClicked();
                return;
            }
            return;
        }
        ProfileViewCallbacks handler = this.actionHandler;
        boolean hasHandler = (handler != null ? 1 : 0) != 0;
        if (hasHandler) {
            handler.onRetryClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the pending bits under the lock. A setter that runs during this pass
        // sets new bits for the next pass instead of having them lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Fields are copied into locals so each pass reads one value per variable even if a setter
        // runs meanwhile.
        ImageLoadCallback imageConfig = this.imageConfig;
        PhotoDetails photoDetails = this.photoDetails;
        ChatDetails chatDetails = this.chatDetails;
        Verification verification = this.verification;
        Basic basic = this.basic;
        String imageUrl = this.imageUrl;
        boolean isMaleHint = this.isMaleHint;
        BriefInfo briefInfo = this.briefInfo;
        boolean isLocked = this.isLocked;
        boolean showPlaceholder = this.showPlaceholder;
        // 0xc85 combines invalidate (0x800), showPlaceholder (0x400), isMaleHint (0x80),
        // photoDetails (0x4) and imageConfig (0x1). A change to any of them reloads the profile
        // image.
        long imageFlags = dirtyFlags & 0xc85L;
        int visibilityGone = 8;
        Drawable professionDivider = null;
        String profession = null;
        Drawable malePlaceholder;
        Drawable defaultPlaceholder;
        String semiLargeImage;
        String photoCount;
        int photoCountVisibility;
        if (imageFlags != 0L) {
            if (imageFlags != 0L) {
                // Bits above 2048 are set only in this local copy and record which way a condition
                // went. Later steps test some of them to decide whether a value must be read.
                dirtyFlags |= isMaleHint ? 8388608L : 4194304L;
            }
            if ((dirtyFlags & 0xc85L) != 0L) {
                dirtyFlags |= showPlaceholder ? 33554432L : 16777216L;
            }
            long photoFlags = dirtyFlags & 0x804L;
            if (photoFlags != 0L) {
                boolean shouldShowPhotoCount;
                List<Photo> photos;
                if (photoDetails != null) {
                    shouldShowPhotoCount = photoDetails.getShouldShowPhotoCount();
                    photos = photoDetails.getPhotos();
                } else {
                    photos = null;
                    shouldShowPhotoCount = false;
                }
                if (photoFlags != 0L) {
                    dirtyFlags |= shouldShowPhotoCount ? 2147483648L : 1073741824L;
                }
                // The all-photos row is VISIBLE only when shouldShowPhotoCount is true, and GONE
                // otherwise, including when photoDetails is null.
                if (shouldShowPhotoCount) {
                    photoCountVisibility = 0;
                } else {
                    photoCountVisibility = 8;
                }
                // Example: a list of three photos gives the text 3; null details or a null list
                // give 0.
                photoCount = String.valueOf(photos != null ? photos.size() : 0);
            } else {
                photoCount = null;
                photoCountVisibility = 0;
            }
            Photo displayPicture;
            if (photoDetails != null) {
                displayPicture = photoDetails.getDisplayPicture();
            } else {
                displayPicture = null;
            }
            // With isMaleHint the second placeholder drawable is passed to loadImage; otherwise
            // null.
            malePlaceholder = isMaleHint ? AppCompatResources.getDrawable(this.profileImage.getContext(), R.drawable.zalvara_icon_placeholder_2)
                    : null;
            // The fallback drawable is loaded only when showPlaceholder is false; when it is true,
            // null is passed instead.
            defaultPlaceholder = showPlaceholder ? null : AppCompatResources.getDrawable(this.profileImage.getContext(), R.drawable.zalvara_icon_placeholder);
            // A missing display picture passes a null URL to loadImage, which then works from the
            // placeholders.
            if (displayPicture != null) {
                semiLargeImage = displayPicture.getSemiLargeImage();
            } else {
                semiLargeImage = null;
            }
        } else {
            semiLargeImage = null;
            malePlaceholder = null;
            defaultPlaceholder = null;
            photoCount = null;
            photoCountVisibility = 0;
        }
        // Read only under the chatDetails or invalidate bits; otherwise tvLastSeenOnline is not
        // written, so the null here is never applied.
        String lastOnlineText = (dirtyFlags & 0x808L) != 0L && chatDetails != null ? chatDetails.getLastOnlineText() : null;
        Drawable verifyBadgeDrawable;
        boolean shouldShowBadge;
        // 0xa10 covers verification, lock and invalidate: the inputs of both the badge drawable
        // and its visibility.
        if ((dirtyFlags & 0xa10L) != 0L) {
            long verifyFlags = dirtyFlags & 0x810L;
            if (verifyFlags != 0L) {
                boolean green;
                if (verification != null) {
                    green = verification.isGreen();
                } else {
                    green = false;
                }
                if (verifyFlags != 0L) {
                    dirtyFlags |= green ? 137438953472L : 68719476736L;
                }
                // A green verification gives the green badge, and anything else, including null,
                // the yellow one. This drawable is reloaded only under 0x810, not on a lock-only
                // change.
                verifyBadgeDrawable = AppCompatResources.getDrawable(this.ivVerifyBadge.getContext(),
                        green ? R.drawable.ic_profile_card_verify_green
                        : R.drawable.ic_profile_card_verify_yellow);
            } else {
                verifyBadgeDrawable = null;
            }
            if (verification != null) {
                shouldShowBadge = verification.getShouldShowBadge();
            } else {
                shouldShowBadge = false;
            }
            if ((dirtyFlags & 0xa10L) != 0L) {
                if (shouldShowBadge) {
                    // Setting this bit when the badge should show triggers the recomputation of
                    // notLocked further down.
                    dirtyFlags |= 0x20000000000000L;
                } else {
                    dirtyFlags |= 0x10000000000000L;
                }
            }
        } else {
            verifyBadgeDrawable = null;
            shouldShowBadge = false;
        }
        long basicFlags = dirtyFlags & 0x820L;
        String youAndMeText;
        String vipName;
        String cardName;
        if (basicFlags != 0L) {
            boolean male;
            if (basic != null) {
                cardName = basic.getCardName();
                vipName = basic.getVipName();
                male = basic.isMale();
            } else {
                cardName = null;
                vipName = null;
                male = false;
            }
            if (basicFlags != 0L) {
                dirtyFlags |= male ? 144115188075855872L : 72057594037927936L;
            }
            // Example: a male Basic formats profile_page_you_me with gender_Him, while a female or
            // null Basic uses gender_Her.
            String pronoun = male ? this.tvYouAndMe.getResources().getString(R.string.gender_Him)
                    : this.tvYouAndMe.getResources().getString(R.string.gender_Her);
            youAndMeText = this.tvYouAndMe.getResources().getString(R.string.profile_page_you_me, pronoun);
        } else {
            cardName = null;
            youAndMeText = null;
            vipName = null;
        }
        boolean basicInfoEmpty;
        int locationVisibility;
        String regionalInfo;
        String locationInfo;
        int regionalInfoVisibility;
        String basicInfo;
        int distanceVisibility;
        String distanceInfo;
        Drawable locationDivider;
        // 0xb00 covers lock, brief info and invalidate; basic info is needed here even on a
        // lock-only change because its emptiness decides the other-info visibility.
        if ((dirtyFlags & 0xb00L) != 0L) {
            long briefFlags = dirtyFlags & 0x900L;
            if (briefFlags != 0L) {
                if (briefInfo != null) {
                    regionalInfo = briefInfo.getRegionalInfo();
                    locationInfo = briefInfo.getLocationInfo();
                    distanceInfo = briefInfo.getDistanceInfo();
                    profession = briefInfo.getProfession();
                } else {
                    regionalInfo = null;
                    locationInfo = null;
                    distanceInfo = null;
                    profession = null;
                }
                boolean regionalInfoIsEmpty;
                // A null regionalInfo counts as not empty, so tvRegionalInfo stays VISIBLE.
                // TextUtils.isEmpty below treats null as empty, so the location divider uses a
                // different test than this visibility.
                if (regionalInfo != null) {
                    regionalInfoIsEmpty = regionalInfo.isEmpty();
                } else {
                    regionalInfoIsEmpty = false;
                }
                if (briefFlags != 0L) {
                    dirtyFlags |= regionalInfoIsEmpty ? 2251799813685248L : 1125899906842624L;
                }
                boolean regionalInfoBlank = TextUtils.isEmpty(regionalInfo);
                boolean distanceInfoBlank = TextUtils.isEmpty(distanceInfo);
                if ((dirtyFlags & 0x900L) != 0L) {
                    dirtyFlags |= regionalInfoBlank ? 131072L : 65536L;
                }
                if ((dirtyFlags & 0x900L) != 0L) {
                    dirtyFlags |= distanceInfoBlank ? 562949953421312L : 281474976710656L;
                }
                boolean locationInfoIsEmpty;
                if (locationInfo != null) {
                    locationInfoIsEmpty = locationInfo.isEmpty();
                } else {
                    locationInfoIsEmpty = false;
                }
                if ((dirtyFlags & 0x900L) != 0L) {
                    dirtyFlags |= locationInfoIsEmpty ? 524288L : 262144L;
                }
                regionalInfoVisibility = regionalInfoIsEmpty ? 8 : 0;
                // The location line gets a round divider at its start only when regional info,
                // which sits before it, has text.
                if (regionalInfoBlank) {
                    locationDivider = null;
                } else {
                    locationDivider = AppCompatResources.getDrawable(this.tvLocation.getContext(), R.drawable.ic_text_divider_round);
                }
                locationVisibility = locationInfoIsEmpty ? 8 : 0;
                // The distance row is GONE when distanceInfo is null or empty.
                distanceVisibility = distanceInfoBlank ? 8 : 0;
            } else {
                locationDivider = null;
                regionalInfo = null;
                locationInfo = null;
                distanceInfo = null;
                profession = null;
                distanceVisibility = 0;
                locationVisibility = 0;
                regionalInfoVisibility = 0;
            }
            if (briefInfo != null) {
                basicInfo = briefInfo.getBasicInfo();
            } else {
                basicInfo = null;
            }
            long basicInfoFlags = dirtyFlags & 0x900L;
            if (basicInfoFlags != 0L) {
                boolean basicInfoBlank = TextUtils.isEmpty(basicInfo);
                if (basicInfoFlags != 0L) {
                    dirtyFlags |= basicInfoBlank ? 35184372088832L : 17592186044416L;
                }
                // The profession line gets a divider only when basic info, shown before it, has
                // text.
                if (!basicInfoBlank) {
                    professionDivider = AppCompatResources.getDrawable(this.tvProfession.getContext(), R.drawable.ic_text_divider_round);
                }
            }
            if (basicInfo != null) {
                basicInfoEmpty = basicInfo.isEmpty();
            } else {
                basicInfoEmpty = false;
            }
            if ((dirtyFlags & 0xb00L) != 0L) {
                dirtyFlags |= basicInfoEmpty ? 549755813888L : 274877906944L;
            }
        } else {
            locationDivider = null;
            regionalInfo = null;
            professionDivider = null;
            distanceInfo = null;
            locationInfo = null;
            basicInfo = null;
            distanceVisibility = 0;
            basicInfoEmpty = false;
            locationVisibility = 0;
            regionalInfoVisibility = 0;
        }
        long unlockedFlag = 70368744177664L;
        boolean notLocked;
        int lockVisibility;
        // Computes notLocked and lockVisibility when lock, brief info or basic change. The bits
        // set here tell later steps what to read: vip name (0x10000000, locked), match and chat
        // text (0x200000000 and 0x80000000000000, unlocked) and profession (0x40000000000,
        // unlocked).
        if ((dirtyFlags & 0xb20L) != 0L) {
            if ((dirtyFlags & 0xb00L) != 0L) {
                if (isLocked) {
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            if ((dirtyFlags & 0xa00L) != 0L) {
                if (isLocked) {
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x400000000000L;
                }
            }
            notLocked = !isLocked;
            if ((dirtyFlags & 0xa20L) != 0L) {
                if (notLocked) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0xb00L) != 0L) {
                if (notLocked) {
                    dirtyFlags = dirtyFlags | 0x200000000L | 0x80000000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100000000L | 0x40000000000000L;
                }
            }
            // INVISIBLE (4) when locked, so the name and verification rows keep their space;
            // VISIBLE otherwise. It is written only under 0xa00.
            lockVisibility = (dirtyFlags & 0xa00L) != 0L ? isLocked ? 4 : 0 : 0;
        } else {
            notLocked = false;
            lockVisibility = 0;
        }
        // When only verification changed, the block above is skipped and notLocked stays false, so
        // it is recomputed here for the badge. Example: verification changes with shouldShowBadge
        // true and isLocked false, so notLocked becomes true and the badge is VISIBLE.
        if ((dirtyFlags & 0x20004000000000L) != 0L) {
            if ((dirtyFlags & 0xb00L) != 0L) {
                if (isLocked) {
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            if ((dirtyFlags & 0xa00L) != 0L) {
                dirtyFlags |= isLocked ? 140737488355328L : unlockedFlag;
            }
            if ((dirtyFlags & 0x20000000000000L) != 0L) {
                notLocked = !isLocked;
                if ((dirtyFlags & 0xa20L) != 0L) {
                    if (notLocked) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                if ((dirtyFlags & 0xb00L) != 0L) {
                    if (notLocked) {
                        dirtyFlags = dirtyFlags | 0x200000000L | 0x80000000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x100000000L | 0x40000000000000L;
                    }
                }
            }
        }
        long basicInfoRowFlags = dirtyFlags & 0xb00L;
        int basicInfoVisibility;
        if (basicInfoRowFlags != 0L) {
            boolean hideBasicInfo;
            // Other info is GONE when its text is empty or the card is locked; a null text counts
            // as not empty.
            if (basicInfoEmpty) {
                hideBasicInfo = true;
            } else {
                hideBasicInfo = isLocked;
            }
            if (basicInfoRowFlags != 0L) {
                dirtyFlags |= hideBasicInfo ? 32768L : 16384L;
            }
            basicInfoVisibility = hideBasicInfo ? 8 : 0;
        } else {
            basicInfoVisibility = 0;
        }
        long badgeFlags = dirtyFlags & 0xa10L;
        int badgeVisibility;
        if (badgeFlags != 0L) {
            boolean showBadge;
            // The badge is VISIBLE only when shouldShowBadge is true and the card is unlocked.
            if (shouldShowBadge) {
                showBadge = notLocked;
            } else {
                showBadge = false;
            }
            if (badgeFlags != 0L) {
                dirtyFlags |= showBadge ? 34359738368L : 17179869184L;
            }
            if (!showBadge) {
                badgeVisibility = 8;
            } else {
                badgeVisibility = 0;
            }
        } else {
            badgeVisibility = 0;
        }
        boolean hideVipName;
        // vipName is re-read only under bit 0x10000000, which is set when locked. When unlocked,
        // hideVipName is forced true below. The entry type therefore shows only on a locked card
        // with a non-empty vip name.
        if ((dirtyFlags & 0x10000000L) != 0L) {
            if (basic != null) {
                vipName = basic.getVipName();
            }
            hideVipName = TextUtils.isEmpty(vipName);
        } else {
            hideVipName = false;
        }
        boolean shouldShowMatch;
        // The match flag is read only for an unlocked card; otherwise it stays false.
        if ((dirtyFlags & 0x200000000L) != 0L && briefInfo != null) {
            shouldShowMatch = briefInfo.getShouldShowMatch();
        } else {
            shouldShowMatch = false;
        }
        boolean hideProfession;
        // Profession is re-read only when unlocked; a null profession counts as not empty, leaving
        // the view VISIBLE.
        if ((dirtyFlags & 0x40000000000L) != 0L) {
            if (briefInfo != null) {
                profession = briefInfo.getProfession();
            }
            if (profession != null) {
                hideProfession = profession.isEmpty();
            } else {
                hideProfession = false;
            }
        } else {
            hideProfession = false;
        }
        boolean shouldShowChatText;
        if ((dirtyFlags & 0x80000000000000L) != 0L && briefInfo != null) {
            shouldShowChatText = briefInfo.getShouldShowChatText();
        } else {
            shouldShowChatText = false;
        }
        long vipFlags = dirtyFlags & 0xa20L;
        int vipNameVisibility;
        if (vipFlags != 0L) {
            if (notLocked) {
                hideVipName = true;
            }
            if (vipFlags != 0L) {
                dirtyFlags |= hideVipName ? 2097152L : 1048576L;
            }
            if (hideVipName) {
                vipNameVisibility = 8;
            } else {
                vipNameVisibility = 0;
            }
        } else {
            vipNameVisibility = 0;
        }
        long ctaFlags = dirtyFlags & 0xb00L;
        int professionVisibility;
        int matchVisibility;
        int chatVisibility;
        // When locked, match and chat text are forced off and profession is hidden, so tvExpress,
        // tvChat and tvProfession are GONE whatever the data says.
        if (ctaFlags != 0L) {
            if (!notLocked) {
                shouldShowMatch = false;
            }
            if (isLocked) {
                hideProfession = true;
            }
            if (!notLocked) {
                shouldShowChatText = false;
            }
            if (ctaFlags != 0L) {
                dirtyFlags |= shouldShowMatch ? 134217728L : 67108864L;
            }
            if ((dirtyFlags & 0xb00L) != 0L) {
                dirtyFlags |= hideProfession ? 2199023255552L : 1099511627776L;
            }
            if ((dirtyFlags & 0xb00L) != 0L) {
                dirtyFlags |= shouldShowChatText ? 8192L : 4096L;
            }
            matchVisibility = shouldShowMatch ? 0 : 8;
            chatVisibility = shouldShowChatText ? 0 : visibilityGone;
            professionVisibility = hideProfession ? 8 : 0;
        } else {
            matchVisibility = 0;
            chatVisibility = 0;
            professionVisibility = 0;
        }
        // Listeners are attached only under the invalidate bit, which the constructor sets. They
        // are final fields, so one attachment is enough.
        if ((dirtyFlags & 0x800L) != 0L) {
            this.photoContainer.setOnClickListener(this.mcallback70);
            this.ivVerifyBadge.setOnClickListener(this.mcallback72);
            this.tvChat.setOnClickListener(this.mcallback73);
            this.tvExpress.setOnClickListener(this.mcallback74);
            this.llAllPhotos.setOnClickListener(this.mcallback71);
        }
        if ((0x840L & dirtyFlags) != 0L) {
            // The contact status is set from imageUrl separately from the display picture load
            // below.
            ImageViewBindings.setContactStatus(this.profileImage, imageUrl);
        }
        if ((0xc85L & dirtyFlags) != 0L) {
            // Loads the display picture with the male placeholder and the fallback drawable
            // computed above; the remaining image arguments are null.
            ImageViewBindings.loadImage(this.profileImage, semiLargeImage, null, imageConfig, malePlaceholder, defaultPlaceholder, null, null);
        }
        if ((dirtyFlags & 0x810L) != 0L) {
            // A null drawable clears the badge image rather than keeping the previous one.
            ImageViewBindings.setImageOrClear(this.ivVerifyBadge, verifyBadgeDrawable);
        }
        if ((dirtyFlags & 0xa10L) != 0L) {
            this.ivVerifyBadge.setVisibility(badgeVisibility);
        }
        if ((dirtyFlags & 0x900L) != 0L) {
            this.llDistance.setVisibility(distanceVisibility);
            // The distance icon and text both come from distanceInfo, so both update together with
            // the row's visibility.
            ImageViewBindings.setDistanceIcon(this.mboundView18, distanceInfo);
            TextViewBindingAdapter.setText(this.mboundView19, distanceInfo);
            TextViewBindingAdapter.setText(this.tvOtherInfo, basicInfo);
            // Both the start and the left drawable setters receive the same divider, or null to
            // remove it.
            TextViewBindingAdapter.setDrawableStart(this.tvProfession, professionDivider);
            TextViewBindingAdapter.setDrawableLeft(this.tvProfession, professionDivider);
            TextViewBindingAdapter.setText(this.tvProfession, profession);
            TextViewBindingAdapter.setText(this.tvRegionalInfo, regionalInfo);
            this.tvRegionalInfo.setVisibility(regionalInfoVisibility);
            TextViewBindingAdapter.setDrawableStart(this.tvLocation, locationDivider);
            TextViewBindingAdapter.setDrawableLeft(this.tvLocation, locationDivider);
            TextViewBindingAdapter.setText(this.tvLocation, locationInfo);
            this.tvLocation.setVisibility(locationVisibility);
        }
        if ((dirtyFlags & 0xa00L) != 0L) {
            // These four views share lockVisibility and are hidden with their space kept when
            // locked.
            this.tvUserVerification.setVisibility(lockVisibility);
            this.tvViewProfileNow.setVisibility(lockVisibility);
            this.profileInfo.setVisibility(lockVisibility);
            this.tvProfileName.setVisibility(lockVisibility);
        }
        if ((dirtyFlags & 0xb00L) != 0L) {
            // The CTA and profession visibilities depend on both the lock state and the brief
            // info, hence mask 0xb00.
            this.tvChat.setVisibility(chatVisibility);
            this.tvExpress.setVisibility(matchVisibility);
            this.tvOtherInfo.setVisibility(basicInfoVisibility);
            this.tvProfession.setVisibility(professionVisibility);
        }
        if ((dirtyFlags & 0x804L) != 0L) {
            // The row's visibility and the count text change together whenever photoDetails
            // changes.
            this.llAllPhotos.setVisibility(photoCountVisibility);
            TextViewBindingAdapter.setText(this.tvAllPhotos, photoCount);
        }
        if ((dirtyFlags & 0x820L) != 0L) {
            // The texts are written even when tvProfileName or tvEntryType is hidden, so they are
            // current once shown.
            TextViewBindingAdapter.setText(this.tvEntryType, vipName);
            TextViewBindingAdapter.setText(this.tvProfileName, cardName);
            TextViewBindingAdapter.setText(this.tvYouAndMe, youAndMeText);
        }
        if ((dirtyFlags & 0xa20L) != 0L) {
            // tvEntryType's visibility is written separately from its text because it also depends
            // on the lock bit.
            this.tvEntryType.setVisibility(vipNameVisibility);
        }
        if ((dirtyFlags & 0x808L) != 0L) {
            // Only chatDetails or a full invalidation rewrites the last-seen text.
            TextViewBindingAdapter.setText(this.tvLastSeenOnline, lastOnlineText);
        }
    }
}
