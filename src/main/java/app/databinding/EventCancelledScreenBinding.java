/*
 * Declares the public view fields of the event-cancelled layout and two inflate entry points that
 * build it from that layout resource. The constructor also takes the warning image and the loading
 * card but stores only the two included bindings and the inner ConstraintLayout, so callers can't
 * reach those two views through this type. Subclasses supply the mapped views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;
import com.google.android.material.card.MaterialCardView;

public abstract class EventCancelledScreenBinding extends ViewDataBinding {
  public final LeaveSemiTransparentBackgroundBinding leaveBackgroundInclude;

  public final ConstraintLayout rootLayout;

  public final EventActionsTopBarBinding eventActionsTopBar;

  protected EventCancelledScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView acivWarning, MaterialCardView cvLoadingState,
      LeaveSemiTransparentBackgroundBinding leaveBackgroundInclude, ConstraintLayout rootLayout,
      EventActionsTopBarBinding eventActionsTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leaveBackgroundInclude = leaveBackgroundInclude;
    this.rootLayout = rootLayout;
    this.eventActionsTopBar = eventActionsTopBar;
  }

  public static EventCancelledScreenBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default binding component, then defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @Deprecated
  public static EventCancelledScreenBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns the binding the library creates for it; the
    // cast assumes it is this type.
    return (EventCancelledScreenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_event_cancelled_screen, root, attachToRoot, component);
  }
}
