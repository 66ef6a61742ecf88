/*
 * Fills the meet-settings confirmation bottom sheet binding declared by its parent: a static map
 * assigns btn_close, btn_primary and btn_secondary to slots 1 to 3, mapBindings collects them, and
 * the constructor passes them to the superclass as an ImageView and two Buttons.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zalvara.android.R;

import databinding.BottomSheetMeetSettingsConfirmationBinding;

public class FragmentMeetSettingsConfirmationBottomsheetBinding extends BottomSheetMeetSettingsConfirmationBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btn_close, 1);
    sViewsWithIds.put(R.id.btn_primary, 2);
    sViewsWithIds.put(R.id.btn_secondary, 3);
  }
  private long mDirtyFlags = -1L;
  public FragmentMeetSettingsConfirmationBottomsheetBinding(DataBindingComponent component, View root) {
    // Four slots: index 0 for the root and 1 to 3 for the mapped ids.
    this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
  }
  private FragmentMeetSettingsConfirmationBottomsheetBinding(DataBindingComponent component, View root, Object[] bindings) {
    // The casts follow slot order; a view of another type throws ClassCastException, while a
    // missing id passes null.
    super(component, root, 0, (android.widget.ImageView) bindings[1], (android.widget.Button) bindings[2],
        (android.widget.Button) bindings[3]);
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
