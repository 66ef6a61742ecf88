/*
 * Binds the fragment_expiring_inbox_list_v2 layout without variables or id-mapped children;
 * besides the usual constructor it offers an inflate shortcut that builds the view tree and wraps
 * it in one step.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

public class FragmentExpiringInboxListV2Binding extends ViewDataBinding {
  private long mDirtyFlags = -1L;
  public FragmentExpiringInboxListV2Binding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 1, null, null));
  }
  private FragmentExpiringInboxListV2Binding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  public static FragmentExpiringInboxListV2Binding inflate(LayoutInflater inflater) {
    // Inflates with a null parent and attachToParent false, so the root gets no layout params from
    // a container and the caller must add it itself; the component passed on is null.
    return new FragmentExpiringInboxListV2Binding(null, inflater.inflate(R.layout.fragment_expiring_inbox_list_v2, null, false));
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
