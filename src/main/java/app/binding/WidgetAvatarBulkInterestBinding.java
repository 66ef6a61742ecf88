/*
 * Binds the bulk-interest avatar widget and exposes its avatar ImageView. inflate builds the
 * layout detached and attaches it itself. The constructors then map the root and the avatar into a
 * two-slot array, tag the root and schedule a rebind that only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;

public class WidgetAvatarBulkInterestBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.image_avatar, 1);
  }
  public final ImageView imageAvatar;
  private long mDirtyFlags = -1L;
  public static WidgetAvatarBulkInterestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root. Inflating with true would
    // return parent instead, and the binding would then wrap the wrong view.
    View root = inflater.inflate(R.layout.widget_avatar_bulk_interest, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) parent.addView(root);
    return new WidgetAvatarBulkInterestBinding(null, root);
  }
  public WidgetAvatarBulkInterestBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
  }
  private WidgetAvatarBulkInterestBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    // image_avatar sits in slot 1 per sViewsWithIds; slot 0 is the root.
    this.imageAvatar = (ImageView) bindings[1];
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
