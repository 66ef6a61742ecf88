/*
 * Exposes the hint row's single text view, passed in by a subclass constructor, and binds an
 * existing view using the default component.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;

/** Holds the hint row's text. */
public abstract class ItemHintBinding extends ViewDataBinding {
  public final android.widget.TextView hintText;

  protected ItemHintBinding(Object component, View root, int localFieldCount, android.widget.TextView hintText) {
    super(component, root, localFieldCount);
    this.hintText = hintText;
  }

  /**
   * Casts the base bind result for the hint layout to this type.
   */
  public static ItemHintBinding bind(@NonNull View view) {
    return (ItemHintBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_delegate_match_pool_screen_hint);
  }
}
