/*
 * Binds a list row holding an icon image and a text view, both pulled out of the array that
 * mapBindings fills from the static id table. No variables are declared, so a rebind only clears
 * the dirty flag.
 */
package binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.patelshaadi.android.R;

public class ListItemProfileOptionBinding extends ViewDataBinding {
  /**
   * Maps each view id to its slot in the bindings array: icon goes to slot 1 and text to slot 2,
   * and slot 0 stays reserved for the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.text, 2);
  }
  public final android.widget.ImageView icon;
  public final android.widget.TextView text;
  private long mDirtyFlags = -1L;
  public ListItemProfileOptionBinding(DataBindingComponent component, View root) {
    // Three slots cover the root plus the two ids registered in sViewsWithIds.
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }
  private ListItemProfileOptionBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    this.icon = (android.widget.ImageView) bindings[1];
    this.text = (android.widget.TextView) bindings[2];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  public static ListItemProfileOptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates the layout through inflateInternal with DataBindingUtil's default component; the
    // cast assumes the result is this binding type.
    return (ListItemProfileOptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_profile_option, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
