/*
 * Binds a layout and exposes six views for callers: a title, an offer layout, hour, minute and
 * second text views, and an upgrade button. Each id in the static table fixes the view's slot in
 * the mapped array, and the constructor copies slots 1 to 6 into the final fields before tagging
 * the root and requesting a rebind. No variables or observed fields exist, so executeBindings only
 * clears the dirty bitmask.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;

public class FragmentPremiumBottomNavLapsedBinding extends ViewDataBinding {
  /**
   * Indexes 1 through 6 follow the field order below; index 0 is reserved for the root and is not
   * in the table.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.ll_offer, 2);
    sViewsWithIds.put(R.id.tv_offer_hours, 3);
    sViewsWithIds.put(R.id.tv_offer_minutes, 4);
    sViewsWithIds.put(R.id.tv_offer_seconds, 5);
    sViewsWithIds.put(R.id.btn_upgrade_now, 6);
  }
  public final android.widget.TextView tvTitle;
  public final android.widget.LinearLayout llOffer;
  public final android.widget.TextView tvOfferHours;
  public final android.widget.TextView tvOfferMinutes;
  public final android.widget.TextView tvOfferSeconds;
  public final android.widget.Button btnUpgradeNow;
  private long mDirtyFlags = -1L;
  public FragmentPremiumBottomNavLapsedBinding(DataBindingComponent component, View root) {
    // The array length of 7 is the root plus the six ids, one more than the highest index in the
    // table.
    this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
  }
  private FragmentPremiumBottomNavLapsedBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    this.tvTitle = (android.widget.TextView) bindings[1];
    this.llOffer = (android.widget.LinearLayout) bindings[2];
    this.tvOfferHours = (android.widget.TextView) bindings[3];
    this.tvOfferMinutes = (android.widget.TextView) bindings[4];
    this.tvOfferSeconds = (android.widget.TextView) bindings[5];
    // btnUpgradeNow takes slot 6, the last one. Adding a view means a new table entry, a new cast
    // here and a larger count in the public constructor.
    this.btnUpgradeNow = (android.widget.Button) bindings[6];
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
