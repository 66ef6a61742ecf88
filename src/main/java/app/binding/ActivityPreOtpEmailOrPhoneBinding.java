/*
 * Binds the email-or-phone OTP entry layout to a typed base binding that exposes its scroll view,
 * input fields, font helper text views, send button, progress bar, sent icon and sign-up text.
 * mapBindings fills a twelve-slot array using the id table, and the constructor passes each slot
 * to the base class in a fixed order. There are no variables, so rebinding only clears a flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zalvara.android.R;

public class ActivityPreOtpEmailOrPhoneBinding extends databinding.ActivityPreOtpEmailOrPhoneBinding {
  /**
   * Slot numbers here must match the cast order in the private constructor. For example,
   * btn_send_otp is stored in slot 7 and cast to MorphButton; a layout id that is absent leaves
   * its slot null.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.sv_root, 1);
    sViewsWithIds.put(R.id.layout_main, 2);
    sViewsWithIds.put(R.id.input_layout_email, 3);
    sViewsWithIds.put(R.id.ed_email_or_phone, 4);
    sViewsWithIds.put(R.id.tv_hint_font, 5);
    sViewsWithIds.put(R.id.tv_input_font, 6);
    sViewsWithIds.put(R.id.btn_send_otp, 7);
    sViewsWithIds.put(R.id.progress_bar, 8);
    sViewsWithIds.put(R.id.iv_otp_sent, 9);
    sViewsWithIds.put(R.id.tv_sign_up_hint, 10);
    sViewsWithIds.put(R.id.tv_sign_up, 11);
  }
  private long mDirtyFlags = -1L;
  public ActivityPreOtpEmailOrPhoneBinding(DataBindingComponent component, View root) {
    // A count of 12 covers the root in slot 0 plus the eleven ids, which use slots 1 to 11.
    this(component, root, mapBindings(component, root, 12, null, sViewsWithIds));
  }
  private ActivityPreOtpEmailOrPhoneBinding(DataBindingComponent component, View root, Object[] bindings) {
    // Slot 0 is the root, and it is cast to ConstraintLayout; any other root type would make this
    // cast throw.
    super(component, root, 0,
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
        (android.widget.ScrollView) bindings[1],
        (android.widget.LinearLayout) bindings[2],
        (com.google.android.material.textfield.TextInputLayout) bindings[3],
        (com.google.android.material.textfield.TextInputEditText) bindings[4],
        (android.widget.TextView) bindings[5],
        (android.widget.TextView) bindings[6],
        (com.zalvara.android.ui.custom.morph.MorphButton) bindings[7],
        (android.widget.ProgressBar) bindings[8],
        (android.widget.ImageView) bindings[9],
        (android.widget.TextView) bindings[10],
        (android.widget.TextView) bindings[11]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Invalidating last, after the root is tagged, requests one rebind once all views are in
    // place.
    invalidateAll();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
