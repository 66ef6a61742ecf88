/*
 * Binds the refine empty filter layout, reaching its container, message text and action view
 * through slots that mapBindings fills from the inflated tree. A static id table assigns the two
 * children to slots 1 and 2, and slot 0 is the root; no variables exist, so the rebind only clears
 * the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;

/** The empty filtered list's row: its message and the action back to the whole list. */
public class LayoutStackRefineEmptyFilterBinding extends ViewDataBinding {
  /**
   * Maps a view id to its slot in the array mapBindings returns; the root needs no entry because
   * it takes slot 0.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.messageView, 1);
    sViewsWithIds.put(R.id.actionView, 2);
  }
  public final View emptyContainer;
  public final android.widget.TextView messageView;
  public final View actionView;
  private long mDirtyFlags = -1L;
  public LayoutStackRefineEmptyFilterBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }
  private LayoutStackRefineEmptyFilterBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    emptyContainer = (View) bindings[0];
    // The cast requires the view with this id to be a TextView, or construction fails with
    // ClassCastException.
    messageView = (android.widget.TextView) bindings[1];
    actionView = (View) bindings[2];
    emptyContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  public static LayoutStackRefineEmptyFilterBinding bind(@NonNull View view) {
    // Goes through the default component and this layout's id, then casts the binding found or
    // created for the view.
    return (LayoutStackRefineEmptyFilterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_stack_refine_empty_filter);
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
