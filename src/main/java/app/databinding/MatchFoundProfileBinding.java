/*
 * Exposes the views of the match found profile card: profile image, name, age and height,
 * occupation, caste, city, a connecting timer text, a timer view, a card details container and a
 * motion layout root container. It also holds two nested bindings, one for the background and one
 * for the top bar. A subclass passes everything in through the constructor. Callers build the
 * binding through inflate, which resolves to the match found profile layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.zalvara.android.zalvara_live.presentation.zalvara_live_container.view.TimerView;

@SuppressWarnings("unchecked")
public abstract class MatchFoundProfileBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView profileImage;

  @NonNull
  public final LeaveSemiTransparentBackgroundBinding leaveBackground;

  @NonNull
  public final LinearLayout cardDetails;

  /**
   * A MotionLayout rather than a plain container; the included top bar is mapped as one of its
   * children.
   */
  @NonNull
  public final MotionLayout rootContainer;

  @NonNull
  public final TimerView timerView;

  /**
   * Nested binding; its buttons are reached as eventActions.btnLeaveEvent and
   * eventActions.minimizeEvent.
   */
  @NonNull
  public final EventActionsTopBarBinding eventActions;

  @NonNull
  public final TextView ageHeight;

  @NonNull
  public final TextView caste;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView connectingTimer;

  @NonNull
  public final TextView occupation;

  @NonNull
  public final TextView fullName;

  protected MatchFoundProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView profileImage, MaterialCardView cvLoadingState,
      LeaveSemiTransparentBackgroundBinding leaveBackground, LinearLayout cardDetails,
      MotionLayout rootContainer, ShapeableImageView textDivider,
      ShapeableImageView textDivider2, TimerView timerView,
      EventActionsTopBarBinding eventActions, TextView ageHeight, TextView caste, TextView city,
      TextView connectingTimer, TextView occupation, TextView fullName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImage = profileImage;
    this.leaveBackground = leaveBackground;
    this.cardDetails = cardDetails;
    this.rootContainer = rootContainer;
    this.timerView = timerView;
    this.eventActions = eventActions;
    this.ageHeight = ageHeight;
    this.caste = caste;
    this.city = city;
    this.connectingTimer = connectingTimer;
    this.occupation = occupation;
    this.fullName = fullName;
  }

  @NonNull
  public static MatchFoundProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so adapter lookup matches layouts inflated without an explicit
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchFoundProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overload lets a caller pass a specific binding component; inflateInternal
    // inflates layout_match_found_profile and returns its binding.
    return ViewDataBinding.<MatchFoundProfileBinding>inflateInternal(inflater, R.layout.layout_match_found_profile, root, attachToRoot, component);
  }
}
