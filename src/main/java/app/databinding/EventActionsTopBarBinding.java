/*
 * Exposes the two image buttons of the event actions top bar, leave and minimize, as final fields
 * set once by a subclass constructor. Other bindings hold it as a nested binding to reach those
 * buttons.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

@SuppressWarnings("unchecked")
public abstract class EventActionsTopBarBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView btnLeaveEvent;

  @NonNull
  public final ShapeableImageView minimizeEvent;

  protected EventActionsTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView btnLeaveEvent, ShapeableImageView minimizeEvent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeaveEvent = btnLeaveEvent;
    this.minimizeEvent = minimizeEvent;
  }
}
