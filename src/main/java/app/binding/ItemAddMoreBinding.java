/*
 * Abstract binding for the add-more row: a subclass passes in the text view, and bind builds the
 * binding for an existing view through the data binding library.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;

/** Holds the add-more row's button. */
public abstract class ItemAddMoreBinding extends ViewDataBinding {
  public final android.widget.TextView addMoreView;

  protected ItemAddMoreBinding(Object component, View root, int localFieldCount, android.widget.TextView addMoreView) {
    super(component, root, localFieldCount);
    this.addMoreView = addMoreView;
  }

  /**
   * The layout id given selects which binding class the library builds, and the result is cast to
   * this type.
   */
  public static ItemAddMoreBinding bind(@NonNull View view) {
    return (ItemAddMoreBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_delegate_match_pool_screen_add_more);
  }
}
