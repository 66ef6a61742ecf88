/*
 * Keeps references for an event card layout: the nested leave background binding, the nested event
 * actions top bar binding and the root constraint layout. A subclass passes in the card's views
 * and nested bindings, and three of them are kept in final fields. Two of those are nested
 * bindings that reach deeper views, such as the top bar buttons, through their own fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

@SuppressWarnings("unchecked")
public abstract class EventCardBinding extends ViewDataBinding {
  @NonNull
  public final LeaveSemiTransparentBackgroundBinding leaveBackground;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EventActionsTopBarBinding eventActions;

  protected EventCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView eventImage, MaterialCardView cardView,
      LeaveSemiTransparentBackgroundBinding leaveBackground, ConstraintLayout rootLayout,
      EventActionsTopBarBinding eventActions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leaveBackground = leaveBackground;
    this.rootLayout = rootLayout;
    this.eventActions = eventActions;
  }
}
