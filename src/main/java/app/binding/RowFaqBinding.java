/*
 * Binds a row layout with a card, a header, a description, collapsed and expanded frames and a
 * divider. mapBindings fills seven slots from the id table, the constructor casts slots 1 to 6
 * into typed fields, and rebinding only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.patelshaadi.android.R;

public class RowFaqBinding extends ViewDataBinding {
  /**
   * Maps each view id to its slot in the bindings array; for example, R.id.header goes to slot 2,
   * which becomes the header field.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.card, 1);
    sViewsWithIds.put(R.id.header, 2);
    sViewsWithIds.put(R.id.desc, 3);
    sViewsWithIds.put(R.id.collapsedView, 4);
    sViewsWithIds.put(R.id.expandedView, 5);
    sViewsWithIds.put(R.id.divider, 6);
  }
  public final android.widget.LinearLayout card;
  public final android.widget.TextView header;
  public final android.widget.TextView desc;
  public final android.widget.FrameLayout collapsedView;
  public final android.widget.FrameLayout expandedView;
  public final android.view.View divider;
  private long mDirtyFlags = -1L;
  public RowFaqBinding(DataBindingComponent component, View root) {
    // Seven slots: the ids in sViewsWithIds fill slots 1 to 6, leaving slot 0 for the layout's
    // tagged view.
    this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
  }
  private RowFaqBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    // A view whose type differs from its field throws ClassCastException, and an id absent from
    // the layout leaves its slot and field null.
    this.card = (android.widget.LinearLayout) bindings[1];
    this.header = (android.widget.TextView) bindings[2];
    this.desc = (android.widget.TextView) bindings[3];
    this.collapsedView = (android.widget.FrameLayout) bindings[4];
    this.expandedView = (android.widget.FrameLayout) bindings[5];
    this.divider = (android.view.View) bindings[6];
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
