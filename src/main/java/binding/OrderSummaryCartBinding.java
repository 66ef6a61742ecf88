/*
 * Holds the views of the order summary's cart: its title, two containers for the cart's rows, a
 * subtitle, the total and the proceed button. It binds no variables, so callers fill these views
 * directly, for example by adding rows to cartContentsBasic or cartContents. The dirty flag only
 * tracks whether a rebind is pending, and it is cleared when executeBindings runs.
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

public class OrderSummaryCartBinding extends ViewDataBinding {
  /**
   * Each id's value is its index in the bindings array; index 0 is kept for the root, so the six
   * views take indexes 1 to 6, in the order the constructor reads them.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.cart_contents_basic, 2);
    sViewsWithIds.put(R.id.cart_contents, 3);
    sViewsWithIds.put(R.id.tv_subtitle, 4);
    sViewsWithIds.put(R.id.tv_total, 5);
    sViewsWithIds.put(R.id.btn_proceed, 6);
  }
  public final android.widget.TextView tvTitle;
  public final android.widget.LinearLayout cartContentsBasic;
  public final android.widget.LinearLayout cartContents;
  public final android.widget.TextView tvSubtitle;
  public final android.widget.TextView tvTotal;
  public final android.widget.Button btnProceed;
  private long mDirtyFlags = -1L;
  public OrderSummaryCartBinding(DataBindingComponent component, View root) {
    // Seven slots: the root and the six mapped views. An id not found in the layout leaves its
    // slot null, so the matching field is null too.
    this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
  }
  private OrderSummaryCartBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    this.tvTitle = (android.widget.TextView) bindings[1];
    this.cartContentsBasic = (android.widget.LinearLayout) bindings[2];
    this.cartContents = (android.widget.LinearLayout) bindings[3];
    this.tvSubtitle = (android.widget.TextView) bindings[4];
    this.tvTotal = (android.widget.TextView) bindings[5];
    this.btnProceed = (android.widget.Button) bindings[6];
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding, so the binding can later be looked up from its root view.
    setRootTag(root);
    invalidateAll();
  }
  public static OrderSummaryCartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (OrderSummaryCartBinding) ViewDataBinding.inflateInternal(inflater, R.layout.order_summary_cart, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
