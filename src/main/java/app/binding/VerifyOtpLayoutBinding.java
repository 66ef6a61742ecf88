/*
 * Binds a one-time-code screen. A static table maps 24 view ids to slots 1 to 24 in the array that
 * mapBindings fills, and the constructor hands each slot, cast to its view type, to the parent
 * binding. Slot 1 is an included toolbar layout, bound as its own binding and registered as a
 * child. Invalidation, pending checks and rebinding therefore reach the toolbar after this
 * binding's own flag is handled. No variables are accepted.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zalvara.android.R;

public class VerifyOtpLayoutBinding extends databinding.VerifyOtpLayoutBinding {
  /**
   * Keys are view ids and values are slots. Each slot number must match the index the constructor
   * reads, or a view lands in the wrong argument and its cast fails.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar_layout, 1);
    sViewsWithIds.put(R.id.cl_otp_root, 2);
    sViewsWithIds.put(R.id.tv_otp_title, 3);
    sViewsWithIds.put(R.id.tv_reactivate_title, 4);
    sViewsWithIds.put(R.id.tv_otp_sent_to, 5);
    sViewsWithIds.put(R.id.edt_otp_1, 6);
    sViewsWithIds.put(R.id.edt_otp_2, 7);
    sViewsWithIds.put(R.id.edt_otp_3, 8);
    sViewsWithIds.put(R.id.edt_otp_4, 9);
    sViewsWithIds.put(R.id.iv_otp_1, 10);
    sViewsWithIds.put(R.id.iv_otp_2, 11);
    sViewsWithIds.put(R.id.iv_otp_3, 12);
    sViewsWithIds.put(R.id.iv_otp_4, 13);
    sViewsWithIds.put(R.id.auto_read_layout, 14);
    sViewsWithIds.put(R.id.tv_auto_read, 15);
    sViewsWithIds.put(R.id.tv_otp_error, 16);
    sViewsWithIds.put(R.id.tv_otp_limit_error, 17);
    sViewsWithIds.put(R.id.otp_info_layout, 18);
    sViewsWithIds.put(R.id.tv_otp_info, 19);
    sViewsWithIds.put(R.id.tv_resend_otp, 20);
    sViewsWithIds.put(R.id.tv_login_with_password, 21);
    sViewsWithIds.put(R.id.tv_back_to_login, 22);
    sViewsWithIds.put(R.id.progress_bar, 23);
    sViewsWithIds.put(R.id.reactivate_progress_layout, 24);
  }
  private long mDirtyFlags = -1L;
  public VerifyOtpLayoutBinding(DataBindingComponent component, View root) {
    // 25 is the array size: slot 0 for the root plus the 24 ids in the table. Adding a view needs
    // both a new table entry and a larger size.
    this(component, root, mapBindings(component, root, 25, null, sViewsWithIds));
  }
  private VerifyOtpLayoutBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0,
        (databinding.IncludeToolbarBinding) bind(component, (View) bindings[1], R.layout.include_toolbar),
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
        (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[4],
        (android.widget.TextView) bindings[5],
        (androidx.appcompat.widget.AppCompatEditText) bindings[6],
        (androidx.appcompat.widget.AppCompatEditText) bindings[7],
        (androidx.appcompat.widget.AppCompatEditText) bindings[8],
        (androidx.appcompat.widget.AppCompatEditText) bindings[9],
        (android.widget.ImageView) bindings[10],
        (android.widget.ImageView) bindings[11],
        (android.widget.ImageView) bindings[12],
        (android.widget.ImageView) bindings[13],
        (android.widget.LinearLayout) bindings[14],
        (android.widget.TextView) bindings[15],
        (android.widget.TextView) bindings[16],
        (android.widget.TextView) bindings[17],
        (android.widget.LinearLayout) bindings[18],
        (android.widget.TextView) bindings[19],
        (android.widget.TextView) bindings[20],
        (android.widget.TextView) bindings[21],
        (android.widget.TextView) bindings[22],
        (android.widget.ProgressBar) bindings[23],
        (android.widget.LinearLayout) bindings[24]);
    // Registers the included toolbar binding as a child of this one, so it is treated as part of
    // this binding.
    setContainedBinding(toolbarLayout);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * Also dirties the toolbar, so one invalidateAll here refreshes both. The own flag is set under
   * the lock, but the child call and requestRebind run outside it.
   */
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } toolbarLayout.invalidateAll(); requestRebind(); }
  /**
   * Reports pending work if this binding or the toolbar has any. The toolbar is asked only when
   * the own flag is already 0.
   */
  @Override public boolean hasPendingBindings() { synchronized(this) { if (mDirtyFlags != 0) return true; } return toolbarLayout.hasPendingBindings(); }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  /**
   * Clears the own flag first, then rebinds the toolbar. Since this binding sets no views itself,
   * the toolbar is the only real work done.
   */
  @Override protected void executeBindings() { synchronized(this) { mDirtyFlags = 0; } executeBindingsOn(toolbarLayout); }
}
