/*
 * Exposes the header's text view and a key setter whose body a subclass supplies, and attaches an
 * existing view through the default binding component.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;

/** Holds the frequent-countries header; its key is its text. */
public abstract class ItemFrequentHeaderBinding extends ViewDataBinding {
  public final android.widget.TextView keyValueText;

  protected ItemFrequentHeaderBinding(Object component, View root, int localFieldCount, android.widget.TextView keyValueText) {
    super(component, root, localFieldCount);
    this.keyValueText = keyValueText;
  }

  public abstract void setKeyValue(String keyValue);

  /**
   * Binds an already inflated view for that header layout; the cast assumes the returned binding
   * is a subclass of this type.
   */
  public static ItemFrequentHeaderBinding bind(@NonNull View view) {
    return (ItemFrequentHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_delegate_match_pool_screen_frequent_country_header);
  }
}
