/*
 * Binds a layout and exposes two text views, found under tv_title and tv_validity, for callers to
 * fill in; no variables or observed fields exist. The id table sends each view id to its slot in
 * the array that mapBindings returns. The constructor copies those slots into the public fields
 * before tagging the root and queuing a rebind that only clears the dirty bitmask.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;

public class FragmentPremiumBottomNavAboutLapsedBinding extends ViewDataBinding {
  /**
   * Maps a view id to its index in the bindings array: tv_title to 1 and tv_validity to 2, while
   * index 0 holds the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_validity, 2);
  }
  public final android.widget.TextView tvTitle;
  public final android.widget.TextView tvValidity;
  private long mDirtyFlags = -1L;
  public FragmentPremiumBottomNavAboutLapsedBinding(DataBindingComponent component, View root) {
    // The size 3 covers the root plus the two ids in the table; it must be one more than the
    // largest index the table assigns.
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }
  private FragmentPremiumBottomNavAboutLapsedBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    this.tvTitle = (android.widget.TextView) bindings[1];
    this.tvValidity = (android.widget.TextView) bindings[2];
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
