/*
 * Binds the stack drag overlay layout, exposing its root plus seven child views located by id at
 * construction. The binding declares no variables, so these views change only through direct calls
 * on the fields; its rebind just clears the dirty flag.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.patelshaadi.android.R;

public class LayoutStackDragOverlayBinding extends ViewDataBinding {
  private long mDirtyFlags = -1L;
  public final View clOverlay;
  public final View viewSwipe;
  public final View viewLeft;
  public final View viewRight;
  public final View viewCenter;
  public final TextView tvLeft;
  public final TextView tvRight;
  public final TextView tvCenter;
  public LayoutStackDragOverlayBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 1, null, null));
  }
  private LayoutStackDragOverlayBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    // The root itself is the overlay container, so clOverlay and getRoot refer to the same view.
    clOverlay = root;
    // Lookups search the tree below root; a missing id leaves the field null rather than failing
    // here.
    viewSwipe = root.findViewById(R.id.view_swipe);
    viewLeft = root.findViewById(R.id.view_left);
    viewRight = root.findViewById(R.id.view_right);
    viewCenter = root.findViewById(R.id.view_center);
    tvLeft = root.findViewById(R.id.tv_left);
    tvRight = root.findViewById(R.id.tv_right);
    tvCenter = root.findViewById(R.id.tv_center);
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
