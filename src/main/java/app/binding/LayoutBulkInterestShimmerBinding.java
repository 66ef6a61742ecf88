/*
 * Binds a layout whose one named child, a RecyclerView, is exposed as a public field; there are no
 * variables or observed fields, so rebinding only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;

public class LayoutBulkInterestShimmerBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Puts the view with this id into slot 1 of the bindings array; slot 0 stays the root.
    sViewsWithIds.put(R.id.shimmer_recycler_view, 1);
  }
  public final RecyclerView shimmerRecyclerView;
  private long mDirtyFlags = -1L;
  public LayoutBulkInterestShimmerBinding(DataBindingComponent component, View root) {
    // Array size 2 must cover the highest slot used in sViewsWithIds.
    this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
  }
  private LayoutBulkInterestShimmerBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    // The cast throws ClassCastException if the view found under that id is not a RecyclerView.
    this.shimmerRecyclerView = (RecyclerView) bindings[1];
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
