/*
 * Binds a show-more row whose one dynamic value is its key-value text. setKeyValue stores the
 * string and schedules a rebind, and the next executeBindings copies it into the TextView handed
 * to the parent class.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zalvara.android.R;

public class ListItemDelegateRensaToScreenShowMoreBinding extends ItemShowMoreBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.key_value_text, 1);
  }
  private long mDirtyFlags = -1L;
  public ListItemDelegateRensaToScreenShowMoreBinding(DataBindingComponent component, View root) {
    // A count of 2 with the id table puts the root in slot 0 and the key_value_text view in slot
    // 1, the TextView passed to super.
    this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
  }
  private ListItemDelegateRensaToScreenShowMoreBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (android.widget.TextView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  private String mKeyValue;
  @Override public void setKeyValue(String keyValue) {
    mKeyValue = keyValue;
    synchronized(this) { mDirtyFlags |= 1; }
    requestRebind();
  }
  @Override protected synchronized void executeBindings() {
    mDirtyFlags = 0;
    // Before any setKeyValue, mKeyValue is null, which TextView shows as empty text, so the
    // constructor's first pass blanks the label.
    keyValueText.setText(mKeyValue);
  }
}
