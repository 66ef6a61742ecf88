/*
 * Binds the connected list bottom sheet, gathering its three header or empty-state sub-layouts and
 * its recycler into final fields during construction. Two sub-layouts come from view-binding
 * wrappers and the empty case from data binding; the sheet itself holds no variables, so its
 * rebind only clears the dirty flag.
 */
package app.binding;

import android.view.View;

import com.patelshaadi.android.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

public class LayoutStackConnectedListBottomsheetBinding extends ViewDataBinding {
  public final LayoutStackConnectedAvatarStateBinding includeAvatarState;
  public final LayoutStackConnectedOpenedStateBinding includeOpenedState;
  public final LayoutBottomsheetEmptyCaseBinding includeEmptyCase;
  public final RecyclerView rvConnected;
  private long mDirtyFlags = -1L;
  public LayoutStackConnectedListBottomsheetBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 1, null, null));
  }
  private LayoutStackConnectedListBottomsheetBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    // Both header wrappers take the root of an include found by id; they inflate nothing of their
    // own.
    includeAvatarState = LayoutStackConnectedAvatarStateBinding.bind(root.findViewById(R.id.include_avatar_state));
    includeOpenedState = LayoutStackConnectedOpenedStateBinding.bind(root.findViewById(R.id.include_opened_state));
    // Unlike the headers, this include is resolved by DataBindingUtil, so its root must be a
    // data-binding layout.
    includeEmptyCase = DataBindingUtil.bind(root.findViewById(R.id.include_empty_case));
    rvConnected = root.findViewById(R.id.rv_connected);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Child bindings are wired before the first rebind is requested.
    invalidateAll();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
