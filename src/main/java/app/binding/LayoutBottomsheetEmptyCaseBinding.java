/*
 * Exposes the root of an empty-state bottom sheet layout as a field. No variables are bound, so
 * the only binding state is a flag set on construction and cleared on rebind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutBottomsheetEmptyCaseBinding extends ViewDataBinding {
  public final View clEmptyCase;
  private long mDirtyFlags = -1L;
  public LayoutBottomsheetEmptyCaseBinding(DataBindingComponent component, View root) {
    // One slot is mapped, holding the root view.
    this(component, root, mapBindings(component, root, 1, null, null));
  }
  private LayoutBottomsheetEmptyCaseBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    // The field is the root view itself, not a child looked up by id.
    clEmptyCase = root;
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  /**
   * Marks the binding as up to date without touching any view.
   */
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
