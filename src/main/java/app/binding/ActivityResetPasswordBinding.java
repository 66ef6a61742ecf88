/*
 * Binds the reset password layout to a typed base binding that exposes its two password fields
 * with their toggles, style helper text views, confirm button and progress bar. mapBindings fills
 * a twelve-slot array from the id table, and the constructor hands each slot to the base class in
 * order. There are no variables, so rebinding only clears a flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zalvara.android.R;

public class ActivityResetPasswordBinding extends databinding.ActivityResetPasswordBinding {
  /**
   * Slot numbers must line up with the casts in the private constructor. For example,
   * ed_confirm_password goes into slot 6 and is cast to TextInputEditText; an id missing from the
   * layout leaves its slot null.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cl_root, 1);
    sViewsWithIds.put(R.id.til_password, 2);
    sViewsWithIds.put(R.id.ed_password, 3);
    sViewsWithIds.put(R.id.toggle_password, 4);
    sViewsWithIds.put(R.id.til_confirm_password, 5);
    sViewsWithIds.put(R.id.ed_confirm_password, 6);
    sViewsWithIds.put(R.id.toggle_confirm_password, 7);
    sViewsWithIds.put(R.id.text_style_view, 8);
    sViewsWithIds.put(R.id.hint_style_view, 9);
    sViewsWithIds.put(R.id.btn_confirm, 10);
    sViewsWithIds.put(R.id.progress, 11);
  }
  private long mDirtyFlags = -1L;
  public ActivityResetPasswordBinding(DataBindingComponent component, View root) {
    // A count of 12 covers the root in slot 0 plus the eleven ids, which take slots 1 to 11.
    this(component, root, mapBindings(component, root, 12, null, sViewsWithIds));
  }
  private ActivityResetPasswordBinding(DataBindingComponent component, View root, Object[] bindings) {
    // The root in slot 0 is cast to ScrollView and passed first, ahead of the eleven id-mapped
    // views.
    super(component, root, 0,
        (android.widget.ScrollView) bindings[0],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
        (com.google.android.material.textfield.TextInputLayout) bindings[2],
        (com.google.android.material.textfield.TextInputEditText) bindings[3],
        (android.widget.TextView) bindings[4],
        (com.google.android.material.textfield.TextInputLayout) bindings[5],
        (com.google.android.material.textfield.TextInputEditText) bindings[6],
        (android.widget.TextView) bindings[7],
        (android.widget.TextView) bindings[8],
        (android.widget.TextView) bindings[9],
        (com.google.android.material.button.MaterialButton) bindings[10],
        (android.widget.ProgressBar) bindings[11]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // The rebind is requested only after the root has been tagged, so the first pass runs once
    // everything is set up.
    invalidateAll();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
