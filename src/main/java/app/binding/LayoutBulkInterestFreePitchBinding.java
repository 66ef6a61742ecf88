/*
 * Gives typed access to a title and an upgrade text view, found by id while the library walks the
 * view tree. No variables are bound, so the binding only tracks a dirty flag that construction
 * sets and a rebind clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;

public class LayoutBulkInterestFreePitchBinding extends ViewDataBinding {
  /**
   * Maps view ids to array slots: title to 1 and upgrade_text to 2, leaving slot 0 for the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.upgrade_text, 2);
  }
  public final TextView title;
  public final TextView upgradeText;
  private long mDirtyFlags = -1L;
  public LayoutBulkInterestFreePitchBinding(DataBindingComponent component, View root) {
    // Three slots: the root at 0 plus the two views mapped by id.
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }
  private LayoutBulkInterestFreePitchBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    // Indexes follow the slot numbers in sViewsWithIds, so the two must change together.
    this.title = (TextView) bindings[1];
    this.upgradeText = (TextView) bindings[2];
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
