/*
 * Binds the album viewer layout, exposing an image pager, a close button, a counter text and a CTA
 * view that are located through an id table. A static map gives each id its slot in the array that
 * mapBindings fills, and the private constructor casts each slot to its field type. With no
 * variables, a rebind only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;
import com.zalvara.android.ui.custom.ZoomImageViewPager;
import com.zalvara.android.ui.relationship.views.CustomCTAView;

public class ActivityAlbumBinding extends ViewDataBinding {
  /**
   * Keys are view ids and values are array slots; slot 0 is reserved for the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.viewer, 1);
    sViewsWithIds.put(R.id.btn_close, 2);
    sViewsWithIds.put(R.id.tv_image_counter, 3);
    sViewsWithIds.put(R.id.obvi_tro, 4);
  }
  public final ZoomImageViewPager viewer;
  public final ImageView btnClose;
  public final TextView tvImageCounter;
  public final CustomCTAView obviTro;
  private long mDirtyFlags = -1L;
  public ActivityAlbumBinding(DataBindingComponent component, View root) {
    // Size 5 is the root plus four mapped views, so R.id.viewer lands in bindings[1].
    this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
  }
  private ActivityAlbumBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    viewer = (ZoomImageViewPager) bindings[1];
    btnClose = (ImageView) bindings[2];
    tvImageCounter = (TextView) bindings[3];
    // Each cast must match the view type in the layout, or construction throws ClassCastException.
    obviTro = (CustomCTAView) bindings[4];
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
