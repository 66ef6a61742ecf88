/*
 * Binds a layout and exposes a progress bar, an error text view and a frame layout, all looked up
 * by id during mapping. Views are found through the static id table and cast from their array
 * slots into final public fields; the root is then tagged and a rebind queued. The binding has no
 * variables, so executeBindings only resets the dirty bitmask and callers drive the views
 * directly.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;

public class FragmentPremiumBottomNavContainerBinding extends ViewDataBinding {
  /**
   * Slots 1 to 3 go to pb_loading, tv_error and fl_content in that order; the constructor reads
   * the same indexes back.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.pb_loading, 1);
    sViewsWithIds.put(R.id.tv_error, 2);
    sViewsWithIds.put(R.id.fl_content, 3);
  }
  public final android.widget.ProgressBar pbLoading;
  public final android.widget.TextView tvError;
  public final android.widget.FrameLayout flContent;
  private long mDirtyFlags = -1L;
  public FragmentPremiumBottomNavContainerBinding(DataBindingComponent component, View root) {
    // 4 is the root at index 0 plus the three ids in the table.
    this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
  }
  private FragmentPremiumBottomNavContainerBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    this.pbLoading = (android.widget.ProgressBar) bindings[1];
    this.tvError = (android.widget.TextView) bindings[2];
    // Each cast assumes the layout declares that id with a matching view type; a different widget
    // class at that id throws ClassCastException here.
    this.flContent = (android.widget.FrameLayout) bindings[3];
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
