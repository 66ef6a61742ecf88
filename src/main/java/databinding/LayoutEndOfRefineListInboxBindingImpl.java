/*
 * Builds a binding over a layout whose root and two views found by id are mapped. The first
 * id-mapped view goes to the superclass as a TextView and the second as a plain View, and with no
 * variables a rebind only resets the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.LayoutEndOfRefineListInboxBinding;
import com.zalvara.android.R;

public class LayoutEndOfRefineListInboxBindingImpl extends LayoutEndOfRefineListInboxBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.messageView, 1);
    // actionView takes slot 2, after messageView in slot 1 and the root in slot 0.
    sViewsWithIds.put(R.id.actionView, 2);
  }
  private long mDirtyFlags = -1L;
  public LayoutEndOfRefineListInboxBindingImpl(DataBindingComponent component, View root) {
    // Three slots must cover the highest index in the table, which is 2.
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }
  private LayoutEndOfRefineListInboxBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (android.widget.TextView) bindings[1], (View) bindings[2]);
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
