/*
 * Concrete binding for the OTP entry screen. It maps sixteen ids to array slots and passes the
 * cast views, in a fixed order, to the constructor of ActivityEnterOtpBinding. No variables exist,
 * so the dirty flag is the only state it keeps, and rebinding just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zalvara.android.R;

import databinding.ActivityEnterOtpBinding;

public class ActivityEnterOtpBinding2 extends ActivityEnterOtpBinding {
  /**
   * Slots run from 1 to 16 in the same order as the parent constructor's view arguments; changing
   * one without the other hands a view to the wrong parameter or fails its cast.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cl_root, 1);
    sViewsWithIds.put(R.id.tv_message, 2);
    sViewsWithIds.put(R.id.tv_edit_username, 3);
    sViewsWithIds.put(R.id.edt_otp_1, 4);
    sViewsWithIds.put(R.id.edt_otp_2, 5);
    sViewsWithIds.put(R.id.edt_otp_3, 6);
    sViewsWithIds.put(R.id.edt_otp_4, 7);
    sViewsWithIds.put(R.id.iv_clear_otp_1, 8);
    sViewsWithIds.put(R.id.iv_clear_otp_2, 9);
    sViewsWithIds.put(R.id.iv_clear_otp_3, 10);
    sViewsWithIds.put(R.id.iv_clear_otp_4, 11);
    sViewsWithIds.put(R.id.progress_bar, 12);
    sViewsWithIds.put(R.id.tv_auto_reading, 13);
    sViewsWithIds.put(R.id.iv_error_icon, 14);
    sViewsWithIds.put(R.id.tv_error, 15);
    sViewsWithIds.put(R.id.tv_counter_and_resend, 16);
  }
  private long mDirtyFlags = -1L;
  public ActivityEnterOtpBinding2(DataBindingComponent component, View root) {
    // 17 is the root slot plus the sixteen mapped ids; a smaller size would leave no room for slot
    // 16.
    this(component, root, mapBindings(component, root, 17, null, sViewsWithIds));
  }
  private ActivityEnterOtpBinding2(DataBindingComponent component, View root, Object[] bindings) {
    // By id name, the four edit fields sit in slots 4 to 7 and their clear icons in 8 to 11, so
    // each icon's slot is its field's slot plus four.
    super(component, root, 0,
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
        (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[3],
        (androidx.appcompat.widget.AppCompatEditText) bindings[4],
        (androidx.appcompat.widget.AppCompatEditText) bindings[5],
        (androidx.appcompat.widget.AppCompatEditText) bindings[6],
        (androidx.appcompat.widget.AppCompatEditText) bindings[7],
        (android.widget.ImageView) bindings[8],
        (android.widget.ImageView) bindings[9],
        (android.widget.ImageView) bindings[10],
        (android.widget.ImageView) bindings[11],
        (android.widget.ProgressBar) bindings[12],
        (android.widget.TextView) bindings[13],
        (android.widget.ImageView) bindings[14],
        (android.widget.TextView) bindings[15],
        (android.widget.TextView) bindings[16]);
    ((View) bindings[0]).setTag(null);
    // Tags the root after its mapped tag was cleared, so the binding can be looked up from the
    // view.
    setRootTag(root);
    invalidateAll();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
