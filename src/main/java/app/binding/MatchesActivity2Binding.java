/*
 * Binds a matches screen that holds a toolbar and a content container, and shows a ToolbarText on
 * the toolbar. setToolbarText stores the value and schedules a rebind, and executeBindings later
 * copies its title and subtitle across. The container is only exposed as a field.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;
import com.zalvara.android.ui.matches.revamp.ToolbarText;

public class MatchesActivity2Binding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.fl_container, 2);
  }
  public final Toolbar toolbar;
  public final FrameLayout flContainer;
  private ToolbarText mToolbarText;
  private long mDirtyFlags = -1L;
  public MatchesActivity2Binding(DataBindingComponent component, View root) {
    // Slot 0 is the root, and the id table puts the toolbar in slot 1 and fl_container in slot 2,
    // which gives a count of 3.
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }
  private MatchesActivity2Binding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    toolbar = (Toolbar) bindings[1];
    flContainer = (FrameLayout) bindings[2];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  public void setToolbarText(ToolbarText toolbarText) {
    mToolbarText = toolbarText;
    synchronized(this) { mDirtyFlags |= 1; }
    requestRebind();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected void executeBindings() {
    // The flags are cleared under the lock before the views are touched, so a setToolbarText made
    // during this pass marks the binding dirty again and gets a pass of its own.
    synchronized(this) { mDirtyFlags = 0; }
    // With no ToolbarText, the toolbar keeps the title and subtitle it already had;
    // setToolbarText(null) after a title leaves that title showing.
    if (mToolbarText == null) return;
    toolbar.setTitle(mToolbarText.getTitle());
    toolbar.setSubtitle(mToolbarText.getSubtitle());
  }
}
