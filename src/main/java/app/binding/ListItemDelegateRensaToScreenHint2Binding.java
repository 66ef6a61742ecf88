/*
 * Binds a hint row with two id-mapped text views, passed to the ItemHint2Binding superclass in
 * slot order, hint_text then key_text; there are no variables, and the rebind only clears the
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zalvara.android.R;

public class ListItemDelegateRensaToScreenHint2Binding extends ItemHint2Binding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.hint_text, 1);
    sViewsWithIds.put(R.id.key_text, 2);
  }
  private long mDirtyFlags = -1L;
  public ListItemDelegateRensaToScreenHint2Binding(DataBindingComponent component, View root) {
    // Three slots: the root, hint_text at 1 and key_text at 2.
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }
  private ListItemDelegateRensaToScreenHint2Binding(DataBindingComponent component, View root, Object[] bindings) {
    // The argument order has to match the sViewsWithIds slots; swapping the ids would swap which
    // view each superclass field holds.
    super(component, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  /**
   * Sets no text in either view; only the flag is cleared.
   */
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
