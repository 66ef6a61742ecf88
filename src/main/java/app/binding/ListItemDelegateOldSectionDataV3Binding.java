/*
 * Binds a layout with no variables or bound child views, and adds a static inflate that builds the
 * view and wraps it with no DataBindingComponent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

public class ListItemDelegateOldSectionDataV3Binding extends ViewDataBinding {
  /**
   * Set to 1 by the constructor's invalidateAll and reset to 0 once the queued rebind runs.
   */
  private long mDirtyFlags = -1L;
  public ListItemDelegateOldSectionDataV3Binding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 1, null, null));
  }
  private ListItemDelegateOldSectionDataV3Binding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * Inflates list_item_delegate_old_section_data_v3 against parent and passes the returned view to
   * the constructor with a null component; the constructor then maps, tags and invalidates it as
   * the other bindings do.
   */
  public static ListItemDelegateOldSectionDataV3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new ListItemDelegateOldSectionDataV3Binding(null, inflater.inflate(R.layout.list_item_delegate_old_section_data_v3, parent, attachToParent));
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
