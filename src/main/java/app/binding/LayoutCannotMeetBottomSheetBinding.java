/*
 * Binds a layout whose eight named child views are passed to CannotMeetBinding: the static table
 * gives each view id a slot, mapBindings fills those slots, and the private constructor passes
 * slots 1 through 8 in order to the superclass. There are no variables or observed fields, so
 * rebinding only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zalvara.android.R;

public class LayoutCannotMeetBottomSheetBinding extends CannotMeetBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 8 must stay in step with the casts and argument order in the private constructor;
    // slot 0 is the root.
    sViewsWithIds.put(R.id.btn_close, 1);
    sViewsWithIds.put(R.id.iv_cant_meet, 2);
    sViewsWithIds.put(R.id.tv_cant_meet, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.time_layout, 5);
    sViewsWithIds.put(R.id.tv_subtitle, 6);
    sViewsWithIds.put(R.id.tv_time, 7);
    sViewsWithIds.put(R.id.btn_not_now, 8);
  }
  private long mDirtyFlags = -1L;
  public LayoutCannotMeetBottomSheetBinding(DataBindingComponent component, View root) {
    // Array size 9 covers the root plus the eight id slots.
    this(component, root, mapBindings(component, root, 9, null, sViewsWithIds));
  }
  private LayoutCannotMeetBottomSheetBinding(DataBindingComponent component, View root, Object[] bindings) {
    // Each cast throws ClassCastException if the view under that id has a different type.
    super(component, root, 0, (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[2],
        (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4],
        (android.widget.LinearLayout) bindings[5], (android.widget.TextView) bindings[6],
        (android.widget.TextView) bindings[7], (android.widget.Button) bindings[8]);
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
