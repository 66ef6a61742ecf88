/*
 * Exposes the inbox end-of-list message view; bind attaches an already inflated view to this
 * binding type using the default component.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;

/** Holds the inbox list's end-of-list message. */
public abstract class LayoutEndOfListInboxBinding extends ViewDataBinding {
  /**
   * The message text view, fixed at construction and handed in by a subclass.
   */
  public final android.widget.TextView messageView;

  protected LayoutEndOfListInboxBinding(Object component, View root, int localFieldCount, android.widget.TextView messageView) {
    super(component, root, localFieldCount);
    this.messageView = messageView;
  }

  /**
   * Looks up the binding for the view with the default data binding component and the end-of-list
   * layout id, then casts it to this type.
   */
  public static LayoutEndOfListInboxBinding bind(@NonNull View view) {
    return (LayoutEndOfListInboxBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_end_of_list_inbox);
  }
}
