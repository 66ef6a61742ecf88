/*
 * Binds the update-email layout for its UpdateEmailCtaBinding base. mapBindings gathers the root
 * and seven id-tagged views into one array, and the private constructor hands them to the base
 * class in slot order. A dirty flag marks a rebind as due, and executeBindings only clears it,
 * since no expressions are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.patelshaadi.android.R;

public class ViewUpdateEmailCtaBinding extends bindings.UpdateEmailCtaBinding {
  /**
   * Maps each view id to its array slot. Slot 0 is the root, so tv_email lands in bindings[4] and
   * is passed as the first TextView argument.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.placeholder_view, 1);
    sViewsWithIds.put(R.id.loading_view, 2);
    sViewsWithIds.put(R.id.content_view, 3);
    sViewsWithIds.put(R.id.tv_email, 4);
    sViewsWithIds.put(R.id.tv_update_email_message, 5);
    sViewsWithIds.put(R.id.btn_retry, 6);
    sViewsWithIds.put(R.id.btn_dismiss, 7);
  }
  private long mDirtyFlags = -1L;
  public ViewUpdateEmailCtaBinding(DataBindingComponent component, View root) {
    // 8 is the slot count: the root plus the seven mapped views.
    this(component, root, mapBindings(component, root, 8, null, sViewsWithIds));
  }
  private ViewUpdateEmailCtaBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (View) bindings[1], (View) bindings[2], (View) bindings[3], (android.widget.TextView) bindings[4],
        (android.widget.TextView) bindings[5], (android.widget.Button) bindings[6], (android.widget.Button) bindings[7]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and schedules a rebind, so hasPendingBindings is true from construction
    // until the first executeBindings.
    invalidateAll();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
