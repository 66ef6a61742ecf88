/*
 * Exposes the two text views of the second hint row, set by a subclass constructor, and binds an
 * existing view through the default component.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;

/** Holds the second hint row's texts. */
public abstract class ItemHint2Binding extends ViewDataBinding {
  public final android.widget.TextView hintText;
  public final android.widget.TextView keyText;

  protected ItemHint2Binding(Object component, View root, int localFieldCount, android.widget.TextView hintText, android.widget.TextView keyText) {
    super(component, root, localFieldCount);
    this.hintText = hintText;
    this.keyText = keyText;
  }

  /**
   * The view must come from the second hint layout; the result is cast to this type.
   */
  public static ItemHint2Binding bind(@NonNull View view) {
    return (ItemHint2Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_delegate_match_pool_screen_hint_2);
  }
}
