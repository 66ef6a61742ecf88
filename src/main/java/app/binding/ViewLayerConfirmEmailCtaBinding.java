/*
 * Binds an email confirmation CTA. Three ids map to slots 1 to 3, and the constructor passes the
 * email text, its status text and a progress bar, in that order, to the parent binding. There are
 * no variables, and a rebind only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.patelshaadi.android.R;

public class ViewLayerConfirmEmailCtaBinding extends bindings.LayerConfirmEmailCtaBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_email, 1);
    sViewsWithIds.put(R.id.tv_email_status, 2);
    sViewsWithIds.put(R.id.pb_email, 3);
  }
  private long mDirtyFlags = -1L;
  public ViewLayerConfirmEmailCtaBinding(DataBindingComponent component, View root) {
    // Array size 4 covers the root in slot 0 plus the three mapped views.
    this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
  }
  private ViewLayerConfirmEmailCtaBinding(DataBindingComponent component, View root, Object[] bindings) {
    // Argument order must match the slot numbers in the static table: 1 is the email, 2 the
    // status, 3 the progress bar. A mismatch between a TextView and a ProgressBar slot fails the
    // cast at construction.
    super(component, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2],
        (android.widget.ProgressBar) bindings[3]);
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
