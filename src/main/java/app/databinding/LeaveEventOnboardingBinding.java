/*
 * Binds the leave event confirmation layout: yes and not now buttons, a root container and a
 * nested semi-transparent background binding. Creation goes through inflate, which resolves to the
 * leave event onboarding layout. The three-argument overload supplies the default binding
 * component, while the deprecated four-argument overload takes an explicit one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;
import com.google.android.material.card.MaterialCardView;

@SuppressWarnings("unchecked")
public abstract class LeaveEventOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnNotNow;

  @NonNull
  public final AppCompatButton btnYes;

  @NonNull
  public final LeaveSemiTransparentBackgroundBinding leaveBackground;

  @NonNull
  public final FrameLayout rootContainer;

  protected LeaveEventOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnNotNow, AppCompatButton btnYes, MaterialCardView cvLoadingState,
      LeaveSemiTransparentBackgroundBinding leaveBackground, FrameLayout rootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNotNow = btnNotNow;
    this.btnYes = btnYes;
    this.leaveBackground = leaveBackground;
    this.rootContainer = rootContainer;
  }

  @NonNull
  public static LeaveEventOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeaveEventOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_leave_event_onboarding and returns its binding; when
    // attachToRoot is true the inflated view is added to root, as with LayoutInflater.
    return ViewDataBinding.<LeaveEventOnboardingBinding>inflateInternal(inflater, R.layout.layout_leave_event_onboarding, root, attachToRoot, component);
  }
}
