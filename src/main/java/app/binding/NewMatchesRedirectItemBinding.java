/*
 * Binds a layout whose one exposed view is the container frame: a static id map routes it to a
 * slot, the constructor reads that slot, tags the root, and schedules a rebind that only clears
 * the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

public class NewMatchesRedirectItemBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps the container id to slot 1; slot 0 is kept for the root.
    sViewsWithIds.put(R.id.container, 1);
  }
  public final FrameLayout container;
  private long mDirtyFlags = -1L;
  public NewMatchesRedirectItemBinding(DataBindingComponent component, View root) {
    // Two slots give the array [root, container]; the count must exceed every index in the map.
    this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
  }
  private NewMatchesRedirectItemBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    container = (FrameLayout) bindings[1];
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
