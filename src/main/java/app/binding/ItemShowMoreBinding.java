/*
 * Declares an abstract binding for a layout with one text view. A subclass fills in setKeyValue,
 * and bind attaches an existing view through the default component.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;

/** Holds a parent option's title row; its key is its text. */
public abstract class ItemShowMoreBinding extends ViewDataBinding {
  public final android.widget.TextView keyValueText;

  protected ItemShowMoreBinding(Object component, View root, int localFieldCount, android.widget.TextView keyValueText) {
    super(component, root, localFieldCount);
    this.keyValueText = keyValueText;
  }

  /**
   * The concrete subclass decides how the value reaches keyValueText.
   */
  public abstract void setKeyValue(String keyValue);

  public static ItemShowMoreBinding bind(@NonNull View view) {
    // The cast throws ClassCastException if the binding returned for this view is of another type.
    return (ItemShowMoreBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_delegate_match_pool_screen_show_more);
  }
}
