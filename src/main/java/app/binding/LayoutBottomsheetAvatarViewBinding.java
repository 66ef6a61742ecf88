/*
 * Exposes three image views, a count text and its container from a bottom sheet avatar layout,
 * looked up by id on the root. No variables are bound, so the binding only tracks a dirty flag
 * that construction sets and a rebind clears.
 */
package app.binding;

import android.view.View;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import com.patelshaadi.android.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutBottomsheetAvatarViewBinding extends ViewDataBinding {
  public final AppCompatImageView ivPic1;
  public final AppCompatImageView ivPic2;
  public final AppCompatImageView ivPic3;
  public final TextView tvCount;
  public final View containerCount;
  private long mDirtyFlags = -1L;
  public LayoutBottomsheetAvatarViewBinding(DataBindingComponent component, View root) {
    // Only the root slot is requested; the child views come from findViewById rather than from the
    // bindings array.
    this(component, root, mapBindings(component, root, 1, null, null));
  }
  private LayoutBottomsheetAvatarViewBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    // Each lookup returns null when the id is missing from the inflated layout, so these fields
    // can be null.
    ivPic1 = root.findViewById(R.id.iv_pic1);
    ivPic2 = root.findViewById(R.id.iv_pic2);
    ivPic3 = root.findViewById(R.id.iv_pic3);
    tvCount = root.findViewById(R.id.tv_count);
    containerCount = root.findViewById(R.id.container_count);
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
