/*
 * Finds eight form views by id (email field and layout, ISD code, mobile field and layout, mobile
 * tip, error text, register button) and passes them to the parent binding's fields. No expressions
 * are bound, so the remaining methods only track whether a rebind is pending. The constructor maps
 * the views, tags the root and marks everything dirty, in that order.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.patelshaadi.android.R;

public class FragmentRegistrationRedesignPage14BindingImpl extends databinding.FragmentRegistrationRedesignPage14Binding {
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is the root, so these run from 1
   * to 8 and mapBindings must be asked for 9 slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.til_email, 1);
    sViewsWithIds.put(R.id.et_email, 2);
    sViewsWithIds.put(R.id.et_isd_code, 3);
    sViewsWithIds.put(R.id.til_mobile, 4);
    sViewsWithIds.put(R.id.et_mobile, 5);
    sViewsWithIds.put(R.id.tv_mobile_tip, 6);
    sViewsWithIds.put(R.id.tv_register_error, 7);
    sViewsWithIds.put(R.id.btn_register, 8);
  }
  private long mDirtyFlags = -1L;
  public FragmentRegistrationRedesignPage14BindingImpl(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 9, null, sViewsWithIds));
  }
  private FragmentRegistrationRedesignPage14BindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Each cast must match the view's class in the layout; a slot holding a view of another class
    // throws ClassCastException here.
    super(component, root, 0,
        (com.google.android.material.textfield.TextInputLayout) bindings[1],
        (com.google.android.material.textfield.TextInputEditText) bindings[2],
        (android.widget.EditText) bindings[3],
        (com.google.android.material.textfield.TextInputLayout) bindings[4],
        (com.google.android.material.textfield.TextInputEditText) bindings[5],
        (android.widget.TextView) bindings[6],
        (android.widget.TextView) bindings[7],
        (com.google.android.material.button.MaterialButton) bindings[8]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * requestRebind only schedules the pass; the flag stays at 1 until executeBindings clears it.
   */
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
