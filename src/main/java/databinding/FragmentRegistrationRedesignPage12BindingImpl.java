/*
 * Concrete binding for the name page. A static table assigns each view id a slot, mapBindings
 * fills an array from the view tree, and the constructor casts slots 1 to 5 into the parent's
 * fields. There are no variables or expressions, so a rebind only clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.patelshaadi.android.R;

public class FragmentRegistrationRedesignPage12BindingImpl extends databinding.FragmentRegistrationRedesignPage12Binding {
  /**
   * Slot 0 is taken by the root, so the ids use slots 1 to 5, each an index into the array from
   * mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.til_first_name, 1);
    sViewsWithIds.put(R.id.et_first_name, 2);
    sViewsWithIds.put(R.id.til_last_name, 3);
    sViewsWithIds.put(R.id.et_last_name, 4);
    sViewsWithIds.put(R.id.btn_next_name, 5);
  }
  private long mDirtyFlags = -1L;
  public FragmentRegistrationRedesignPage12BindingImpl(DataBindingComponent component, View root) {
    // The count of 6 is five ids plus the root. If an id is added to the table, both this count
    // and the constructor's casts must grow with it.
    this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
  }
  private FragmentRegistrationRedesignPage12BindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // For example, et_last_name has slot 4, so bindings[4] is cast to TextInputEditText and
    // becomes etLastName. btn_next_name at slot 5 becomes btnNext.
    super(component, root, 0,
        (com.google.android.material.textfield.TextInputLayout) bindings[1],
        (com.google.android.material.textfield.TextInputEditText) bindings[2],
        (com.google.android.material.textfield.TextInputLayout) bindings[3],
        (com.google.android.material.textfield.TextInputEditText) bindings[4],
        (com.google.android.material.button.MaterialButton) bindings[5]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * The flag is set to 1 inside the lock and the rebind is requested outside it. executeBindings
   * clears the flag when the rebind runs.
   */
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
