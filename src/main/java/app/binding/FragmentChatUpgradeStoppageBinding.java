/*
 * Binds the layout's back image and upgrade button: the static id table gives them slots 1 and 2,
 * and mapBindings fills a three-slot array with the root at 0. The constructor casts each slot
 * into its field, and rebinds only clear the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;

public class FragmentChatUpgradeStoppageBinding extends ViewDataBinding {
  /**
   * Maps each view id to its index in the array that mapBindings returns.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.btn_upgrade_now, 2);
  }
  public final ImageView ivBack;
  public final Button btnUpgradeNow;
  private long mDirtyFlags = -1L;
  public FragmentChatUpgradeStoppageBinding(DataBindingComponent component, View root) {
    // Three slots: the root plus the two ids in sViewsWithIds.
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }
  private FragmentChatUpgradeStoppageBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    // The casts require the views behind these ids to be an ImageView and a Button.
    ivBack = (ImageView) bindings[1];
    btnUpgradeNow = (Button) bindings[2];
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
