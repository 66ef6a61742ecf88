/*
 * Binds the quick-info widget for QuickInfoBinding. mapBindings gathers the root and six id-tagged
 * views (four texts and two dividers), and the private constructor passes them to the base class
 * in slot order. The dirty flag set at construction is cleared by executeBindings, which binds
 * nothing else.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zalvara.android.R;

public class WidgetQuickInfoBinding extends QuickInfoBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers fix the argument order: slots 1 to 4 are the upper then lower text views, and 5
    // and 6 are the upper and lower dividers.
    sViewsWithIds.put(R.id.tv_upper_primary, 1);
    sViewsWithIds.put(R.id.tv_upper_secondary, 2);
    sViewsWithIds.put(R.id.tv_lower_primary, 3);
    sViewsWithIds.put(R.id.tv_lower_secondary, 4);
    sViewsWithIds.put(R.id.upper_divider, 5);
    sViewsWithIds.put(R.id.lower_divider, 6);
  }
  private long mDirtyFlags = -1L;
  public WidgetQuickInfoBinding(DataBindingComponent component, View root) {
    // Seven slots: the root plus six mapped views.
    this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
  }
  private WidgetQuickInfoBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (View) bindings[5], (View) bindings[6]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks the binding dirty so hasPendingBindings is true until the scheduled executeBindings
    // clears it.
    invalidateAll();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
