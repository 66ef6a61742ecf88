/*
 * Concrete binding for the date-of-birth page. A static table assigns each of eleven view ids a
 * slot, and mapBindings fills an array from the tree. The constructor casts slots 1 to 11 into the
 * parent's fields. There are no variables or expressions, so a rebind only clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.patelshaadi.android.R;

public class FragmentRegistrationRedesignPage13BindingImpl extends databinding.FragmentRegistrationRedesignPage13Binding {
  /**
   * Slot 0 is held for the root, so the ids run from 1 to 11 in the same order as the parent
   * constructor's parameters.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.et_day, 1);
    sViewsWithIds.put(R.id.et_month, 2);
    sViewsWithIds.put(R.id.et_year, 3);
    sViewsWithIds.put(R.id.tv_dob_error, 4);
    sViewsWithIds.put(R.id.til_religion, 5);
    sViewsWithIds.put(R.id.et_religion, 6);
    sViewsWithIds.put(R.id.til_community, 7);
    sViewsWithIds.put(R.id.et_community, 8);
    sViewsWithIds.put(R.id.til_country, 9);
    sViewsWithIds.put(R.id.et_country, 10);
    sViewsWithIds.put(R.id.btn_next_dob, 11);
  }
  private long mDirtyFlags = -1L;
  public FragmentRegistrationRedesignPage13BindingImpl(DataBindingComponent component, View root) {
    // The count of 12 is eleven ids plus the root. The array index of every slot must stay below
    // this count.
    this(component, root, mapBindings(component, root, 12, null, sViewsWithIds));
  }
  private FragmentRegistrationRedesignPage13BindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // For example, et_country has slot 10, so bindings[10] is cast to TextInputEditText and
    // becomes etCountry. btn_next_dob at slot 11 becomes btnNext. An id missing from the layout
    // leaves its slot null.
    super(component, root, 0,
        (android.widget.EditText) bindings[1],
        (android.widget.EditText) bindings[2],
        (android.widget.EditText) bindings[3],
        (android.widget.TextView) bindings[4],
        (com.google.android.material.textfield.TextInputLayout) bindings[5],
        (com.google.android.material.textfield.TextInputEditText) bindings[6],
        (com.google.android.material.textfield.TextInputLayout) bindings[7],
        (com.google.android.material.textfield.TextInputEditText) bindings[8],
        (com.google.android.material.textfield.TextInputLayout) bindings[9],
        (com.google.android.material.textfield.TextInputEditText) bindings[10],
        (com.google.android.material.button.MaterialButton) bindings[11]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * Marks a rebind pending under the lock, then requests it. hasPendingBindings stays true until
   * executeBindings resets the flag to 0.
   */
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
