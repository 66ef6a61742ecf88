/*
 * Maps the layout's seven id-tagged views and one included layout into a nine-slot array, passes
 * them to the parent's fields and attaches the included binding as a child. Invalidation, pending
 * checks and execution each forward to that child after this binding's own flag is handled.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LayoutBulkInterestShimmerBinding;
import com.zalvara.android.R;

public class FragmentShaadiLiveCallLogBindingImpl extends FragmentShaadiLiveCallLogBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // For the root at index 0, registers one include named layout_bulk_interest_shimmer whose
    // binding goes to slot 8 and is inflated from R.layout.layout_bulk_interest_shimmer; the three
    // arrays are read in parallel by position.
    sIncludes.setIncludes(0, new String[] {"layout_bulk_interest_shimmer"}, new int[] {8},
        new int[] {R.layout.layout_bulk_interest_shimmer});
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.event_name, 2);
    sViewsWithIds.put(R.id.scroll_to_header_button, 3);
    sViewsWithIds.put(R.id.toolbar_shadow, 4);
    sViewsWithIds.put(R.id.nested_scroll_view, 5);
    sViewsWithIds.put(R.id.spoke_to_matches, 6);
    sViewsWithIds.put(R.id.recycler_view, 7);
  }
  private long mDirtyFlags = -1L;
  public FragmentShaadiLiveCallLogBindingImpl(DataBindingComponent component, View root) {
    // Nine slots: the root at 0, the id-mapped views at 1 to 7 and the included binding at 8.
    this(component, root, mapBindings(component, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentShaadiLiveCallLogBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (View) bindings[4],
        (NestedScrollView) bindings[5], (TextView) bindings[6], (RecyclerView) bindings[7], (LayoutBulkInterestShimmerBinding) bindings[8]);
    // Links the child to this binding so its rebind requests are routed through this binding
    // instead of being scheduled on their own.
    setContainedBinding(bulkInterestShimmer);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } bulkInterestShimmer.invalidateAll(); requestRebind(); }
  /**
   * Reports pending when either this flag or the child's is set.
   */
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0 || bulkInterestShimmer.hasPendingBindings(); }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; executeBindingsOn(bulkInterestShimmer); }
}
