/*
 * Maps twenty-one views of an inflated layout into numbered slots and hands them to the parent
 * binding class. A static table assigns each view id a slot, mapBindings fills those slots from
 * the view tree, and the constructor casts each slot to its widget type before passing it to the
 * superclass. No variables are declared, so a rebind only clears the dirty flag.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zalvara.android.R;

public class LoginSceneBinding extends databinding.LoginSceneBinding {
  /**
   * Lookup from view id to slot index in the bindings array. Slots run 1 to 21 with no gaps. Slot
   * 0 is not assigned here; the constructor reads it as the root-level view.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.scrollView, 1);
    sViewsWithIds.put(R.id.clRoot, 2);
    sViewsWithIds.put(R.id.til_username, 3);
    sViewsWithIds.put(R.id.edt_username, 4);
    sViewsWithIds.put(R.id.tv_scroll_anchor, 5);
    sViewsWithIds.put(R.id.til_password, 6);
    sViewsWithIds.put(R.id.edt_password, 7);
    sViewsWithIds.put(R.id.tv_hide_show_password, 8);
    sViewsWithIds.put(R.id.edt_take_text_style, 9);
    sViewsWithIds.put(R.id.edt_take_hint_style, 10);
    sViewsWithIds.put(R.id.tv_forgot_password, 11);
    sViewsWithIds.put(R.id.btn_login, 12);
    sViewsWithIds.put(R.id.btn_login_with_otp, 13);
    sViewsWithIds.put(R.id.otp_limit_layout, 14);
    sViewsWithIds.put(R.id.tv_otp_limit_header, 15);
    sViewsWithIds.put(R.id.tv_otp_limit_message, 16);
    sViewsWithIds.put(R.id.sign_up_divider, 17);
    sViewsWithIds.put(R.id.tv_sign_up_message, 18);
    sViewsWithIds.put(R.id.tvSignUp, 19);
    sViewsWithIds.put(R.id.btn_morph_sign_up, 20);
    sViewsWithIds.put(R.id.loading_layout, 21);
  }
  private long mDirtyFlags = -1L;
  public LoginSceneBinding(DataBindingComponent component, View root) {
    // The array size 22 must be one more than the highest slot in sViewsWithIds, which is 21.
    // Adding a view means adding its slot to the table and growing this count, or mapBindings has
    // no room to place it.
    this(component, root, mapBindings(component, root, 22, null, sViewsWithIds));
  }
  private LoginSceneBinding(DataBindingComponent component, View root, Object[] bindings) {
    // Each cast must match the widget type the layout has for that slot, or construction throws
    // ClassCastException. The argument order must follow the superclass constructor's parameters
    // so each view lands in the right field.
    super(component, root, 0,
        (android.widget.ScrollView) bindings[1],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
        (com.google.android.material.textfield.TextInputLayout) bindings[3],
        (com.google.android.material.textfield.TextInputEditText) bindings[4],
        (android.widget.TextView) bindings[5],
        (com.google.android.material.textfield.TextInputLayout) bindings[6],
        (com.google.android.material.textfield.TextInputEditText) bindings[7],
        (android.widget.TextView) bindings[8],
        (android.widget.TextView) bindings[9],
        (android.widget.TextView) bindings[10],
        (android.widget.TextView) bindings[11],
        (com.google.android.material.button.MaterialButton) bindings[12],
        (com.google.android.material.button.MaterialButton) bindings[13],
        (android.widget.LinearLayout) bindings[14],
        (android.widget.TextView) bindings[15],
        (android.widget.TextView) bindings[16],
        (android.view.View) bindings[17],
        (android.widget.TextView) bindings[18],
        (android.widget.TextView) bindings[19],
        (com.google.android.material.button.MaterialButton) bindings[20],
        (android.widget.FrameLayout) bindings[21]);
    ((View) bindings[0]).setTag(null);
    // Tagging the root lets the framework look this binding up from the view. The following
    // invalidateAll then sets the dirty flag to 1 and schedules the first rebind.
    setRootTag(root);
    invalidateAll();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
