/*
 * Binds the registration scene's app bar, toolbar and nested scroll view to a typed base binding.
 * mapBindings places those views in slots 1 to 3 through the id table, and only those three slots
 * go to the base constructor. There are no variables, so rebinding only clears a flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.patelshaadi.android.R;

public class ActivityRegistrationRedesignRegSceneBinding extends databinding.RegSceneBinding {
  /**
   * Each id maps to the array slot the constructor reads; for example, toolbar goes into slot 2
   * and is cast to Toolbar.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.appBarLayout, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.nestedScrollView, 3);
  }
  private long mDirtyFlags = -1L;
  public ActivityRegistrationRedesignRegSceneBinding(DataBindingComponent component, View root) {
    // A count of 4 covers the root in slot 0 plus the three mapped ids.
    this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
  }
  private ActivityRegistrationRedesignRegSceneBinding(DataBindingComponent component, View root, Object[] bindings) {
    // The root in slot 0 is not passed to the base class; it is only cleared of its tag below.
    super(component, root, 0,
        (com.google.android.material.appbar.AppBarLayout) bindings[1],
        (androidx.appcompat.widget.Toolbar) bindings[2],
        (androidx.core.widget.NestedScrollView) bindings[3]);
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
