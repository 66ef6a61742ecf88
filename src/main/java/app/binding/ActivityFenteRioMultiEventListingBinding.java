/*
 * Binds a listing layout with one mapped end-state view, held in a typed public field. The static
 * table sends that id to slot 1, and the constructor casts it. With no variables, the dirty flag
 * is the only state, and rebinding clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_end_state.FenteRioEndStateView;

public class ActivityFenteRioMultiEventListingBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 1 is the first free slot, because slot 0 always holds the root.
    sViewsWithIds.put(R.id.end_state_view, 1);
  }
  public final FenteRioEndStateView endStateView;
  private long mDirtyFlags = -1L;
  public ActivityFenteRioMultiEventListingBinding(DataBindingComponent component, View root) {
    // The array size of 2 covers the root and the single mapped id.
    this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
  }
  private ActivityFenteRioMultiEventListingBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    // The layout must declare this id as a FenteRioEndStateView, or the cast throws.
    this.endStateView = (FenteRioEndStateView) bindings[1];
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
