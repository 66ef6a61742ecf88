/*
 * Gives access to two views of a refined inbox list's end row: the message text and the action
 * view. The constructor is protected, so a subclass supplies both views, and bind reaches a bound
 * instance through the default component.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;

/** Holds a refined inbox list's end row: its message and the action back to the whole list. */
public abstract class LayoutEndOfRefineListInboxBinding extends ViewDataBinding {
  /**
   * Text view of the end-row message, assigned once in the constructor.
   */
  public final android.widget.TextView messageView;
  /**
   * Action view kept as a plain View, so callers can attach click handling without knowing its
   * widget type.
   */
  public final View actionView;

  protected LayoutEndOfRefineListInboxBinding(Object component, View root, int localFieldCount, android.widget.TextView messageView, View actionView) {
    super(component, root, localFieldCount);
    this.messageView = messageView;
    this.actionView = actionView;
  }

  /**
   * Resolves the binding for an inflated view with the default component and the refine end-row
   * layout id, casting it to this type.
   */
  public static LayoutEndOfRefineListInboxBinding bind(@NonNull View view) {
    return (LayoutEndOfRefineListInboxBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_end_of_refine_list_inbox);
  }
}
