/*
 * Binds the waiting for host layout. It keeps the root constraint layout and two nested bindings,
 * one for the semi-transparent background and one for the countdown timer. Callers create it
 * through inflate, with either the default or an explicit binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;
import com.google.android.material.imageview.ShapeableImageView;

@SuppressWarnings("unchecked")
public abstract class WaitingForHostBinding extends ViewDataBinding {
  @NonNull
  public final LeaveSemiTransparentBackgroundBinding leaveBackground;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CountdownBaseBinding timerLayout;

  protected WaitingForHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView acivFenteRioLogo, LeaveSemiTransparentBackgroundBinding leaveBackground,
      ConstraintLayout rootLayout, CountdownBaseBinding timerLayout, TextView tvFenteRio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leaveBackground = leaveBackground;
    this.rootLayout = rootLayout;
    this.timerLayout = timerLayout;
  }

  @NonNull
  public static WaitingForHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WaitingForHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves to layout_waiting_for_host; if attachToRoot is false, root only supplies layout
    // parameters, as with LayoutInflater.
    return ViewDataBinding.<WaitingForHostBinding>inflateInternal(inflater, R.layout.layout_waiting_for_host, root, attachToRoot, component);
  }
}
