/*
 * Abstract binding for the country-list footer: a subclass supplies the footer text view and
 * implements setKeyValue, and bind creates the binding for an existing view via the data binding
 * library.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;

/** Holds the all-countries footer; its key is its text. */
public abstract class ItemCountryFooterBinding extends ViewDataBinding {
  public final android.widget.TextView footerView;

  protected ItemCountryFooterBinding(Object component, View root, int localFieldCount, android.widget.TextView footerView) {
    super(component, root, localFieldCount);
    this.footerView = footerView;
  }

  public abstract void setKeyValue(String keyValue);

  public static ItemCountryFooterBinding bind(@NonNull View view) {
    // The layout id picks the binding the library builds; the cast requires that binding to extend
    // this class.
    return (ItemCountryFooterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_delegate_match_pool_screen_country_footer);
  }
}
