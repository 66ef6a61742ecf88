/*
 * Gives typed access to a plan row card and four views inside it, found by id during the data
 * binding tree walk. No variables are bound, so the only binding state is a dirty flag set at
 * construction and cleared on rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.patelshaadi.android.R;

public class ItemSelectPlanRowBinding extends ViewDataBinding {
  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root card, so the
   * ids take slots 1 to 4.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.layout_plan, 1);
    sViewsWithIds.put(R.id.tv_product_subtext, 2);
    sViewsWithIds.put(R.id.tv_price, 3);
    sViewsWithIds.put(R.id.tv_price_per_month, 4);
  }
  public final androidx.cardview.widget.CardView cardPlan;
  public final android.widget.LinearLayout layoutPlan;
  public final android.widget.TextView tvProductSubtext;
  public final android.widget.TextView tvPrice;
  public final android.widget.TextView tvPricePerMonth;
  private long mDirtyFlags = -1L;
  public ItemSelectPlanRowBinding(DataBindingComponent component, View root) {
    // Five slots: the root plus the four views mapped by id.
    this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
  }
  private ItemSelectPlanRowBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    this.cardPlan = (androidx.cardview.widget.CardView) bindings[0];
    // Only the root carries a binding tag to clear; the other views are matched by id, not by tag.
    this.cardPlan.setTag(null);
    this.layoutPlan = (android.widget.LinearLayout) bindings[1];
    this.tvProductSubtext = (android.widget.TextView) bindings[2];
    this.tvPrice = (android.widget.TextView) bindings[3];
    this.tvPricePerMonth = (android.widget.TextView) bindings[4];
    setRootTag(root);
    invalidateAll();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
