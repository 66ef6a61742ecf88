/*
 * Binds the location-permission-denied sheet: beyond the standard root setup, it looks up an allow
 * and a cancel view by id from the root and exposes them as public fields; it binds no data.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

public class FragmentLocationPermissionDeniedBottomSheetBinding extends ViewDataBinding {
  public final View allowButton;
  public final View cancelButton;
  private long mDirtyFlags = -1L;
  public FragmentLocationPermissionDeniedBottomSheetBinding(DataBindingComponent component, View root) {
    // mapBindings is given no id map, so the two views come from findViewById, not from the slot
    // array.
    this(component, root, mapBindings(component, root, 1, null, null));
  }
  private FragmentLocationPermissionDeniedBottomSheetBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    // findViewById searches the root and its descendants and yields null when the id is missing,
    // so these fields can be null.
    allowButton = root.findViewById(R.id.allow_button);
    cancelButton = root.findViewById(R.id.cancel_button);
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
