/*
 * Binds the profile option sheet layout with one named view, a LinearLayout container, and no
 * variables. The static table places the container in slot 1 of a two-slot array, with slot 0
 * holding the root. The constructor casts the container, clears the root's tag and schedules one
 * rebind, which only resets the dirty flag. inflate goes through inflateInternal with the default
 * component.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.patelshaadi.android.R;

public class BottomSheetProfileOptionBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.container, 1);
  }
  public final android.widget.LinearLayout container;
  private long mDirtyFlags = -1L;
  public BottomSheetProfileOptionBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
  }
  private BottomSheetProfileOptionBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    // Throws ClassCastException if the view with the container id is not a LinearLayout.
    this.container = (android.widget.LinearLayout) bindings[1];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  public static BottomSheetProfileOptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The cast assumes that the binding inflateInternal returns for this layout is an instance of
    // this class.
    return (BottomSheetProfileOptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_profile_option, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
