/*
 * Binds a layout whose one exposed view is the redirect button. mapBindings walks the tree once,
 * putting the root in slot 0 and the view with id btn_redirect in slot 1, and the private
 * constructor keeps that button. The dirty flag is set by invalidateAll and cleared by
 * executeBindings, and no variables are accepted.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;

public class FragmentRedirectionProfileDetailBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps the button's id to slot 1 of the bindings array, so the count of 2 passed to
    // mapBindings covers this highest slot plus one.
    sViewsWithIds.put(R.id.btn_redirect, 1);
  }
  public final Button btnRedirect;
  private long mDirtyFlags = -1L;
  public FragmentRedirectionProfileDetailBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
  }
  private FragmentRedirectionProfileDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    // The cast needs the view with that id to be a Button, or construction fails with
    // ClassCastException.
    btnRedirect = (Button) bindings[1];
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
