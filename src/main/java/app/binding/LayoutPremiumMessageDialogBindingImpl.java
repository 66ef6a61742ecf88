/*
 * Binds a dialog layout whose check box and edit text are looked up by id and handed to the
 * superclass constructor; no variables are bound, so each rebind only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zalvara.android.R;

import databinding.DialogPremiumMessageBinding;

public class LayoutPremiumMessageDialogBindingImpl extends DialogPremiumMessageBinding {
  /**
   * Maps view ids to slots in the bindings array: chk_default to 1, et_message to 2; slot 0 is the
   * root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.chk_default, 1);
    sViewsWithIds.put(R.id.et_message, 2);
  }
  /**
   * Set to 1 by invalidateAll and 0 by executeBindings; hasPendingBindings is true while it is
   * nonzero.
   */
  private long mDirtyFlags = -1L;
  public LayoutPremiumMessageDialogBindingImpl(DataBindingComponent component, View root) {
    // Array size 3 covers the root plus the two id-mapped views.
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }
  private LayoutPremiumMessageDialogBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // The casts must match the slots assigned in sViewsWithIds: 1 is the CheckBox, 2 the EditText.
    super(component, root, 0, (android.widget.CheckBox) bindings[1], (android.widget.EditText) bindings[2]);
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
