/*
 * Binds a layout and exposes plan-name, validity, renewal-request button and renewal-requested
 * views, found through the static id table. The public constructor maps the tree into a five-slot
 * array. The private one casts slots 1 to 4 into the fields, clears the root's plain tag, attaches
 * this binding and queues a rebind. Nothing is bound by data, so executeBindings just resets the
 * dirty bitmask and callers set these views directly.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;

public class FragmentPremiumBottomNavVipBinding extends ViewDataBinding {
  /**
   * Ids map to slots 1 to 4 in field order, while slot 0 holds the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_plan_name, 1);
    sViewsWithIds.put(R.id.tv_validity, 2);
    sViewsWithIds.put(R.id.btn_request_renewal, 3);
    sViewsWithIds.put(R.id.tv_renewal_requested, 4);
  }
  public final android.widget.TextView tvPlanName;
  public final android.widget.TextView tvValidity;
  public final android.widget.Button btnRequestRenewal;
  public final android.widget.TextView tvRenewalRequested;
  private long mDirtyFlags = -1L;
  public FragmentPremiumBottomNavVipBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
  }
  private FragmentPremiumBottomNavVipBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    this.tvPlanName = (android.widget.TextView) bindings[1];
    this.tvValidity = (android.widget.TextView) bindings[2];
    // A Button is expected at btn_request_renewal; any other widget type there throws
    // ClassCastException during construction.
    this.btnRequestRenewal = (android.widget.Button) bindings[3];
    this.tvRenewalRequested = (android.widget.TextView) bindings[4];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
