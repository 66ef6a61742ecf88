/*
 * Holds the views of one order summary row the member can add to the cart: the add-to-cart
 * checkbox, title, tooltip icon and price. No variables are bound, so setVariable refuses every
 * id, and callers set state such as the checkbox or the price text on the fields themselves.
 */
package binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.patelshaadi.android.R;

public class OrderSummarySelectableItemBinding extends ViewDataBinding {
  /**
   * Ids map to indexes 1 to 4 of the bindings array, after the root at 0; the constructor casts
   * each slot to its view type in that order.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cb_add_to_cart, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.iv_tooltip, 3);
    sViewsWithIds.put(R.id.tv_price, 4);
  }
  public final android.widget.CheckBox cbAddToCart;
  public final android.widget.TextView tvTitle;
  public final android.widget.ImageView ivTooltip;
  public final android.widget.TextView tvPrice;
  private long mDirtyFlags = -1L;
  public OrderSummarySelectableItemBinding(DataBindingComponent component, View root) {
    // Five slots: the root and the four mapped views.
    this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
  }
  private OrderSummarySelectableItemBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    this.cbAddToCart = (android.widget.CheckBox) bindings[1];
    this.tvTitle = (android.widget.TextView) bindings[2];
    this.ivTooltip = (android.widget.ImageView) bindings[3];
    this.tvPrice = (android.widget.TextView) bindings[4];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  public static OrderSummarySelectableItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (OrderSummarySelectableItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.order_summary_selectable_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  /**
   * There is nothing to bind, so running the bindings only clears the pending flag.
   */
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
