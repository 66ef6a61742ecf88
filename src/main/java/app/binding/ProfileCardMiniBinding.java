/*
 * Binds a layout that includes profile_card_image_container2 as a nested ProfileCardBinding beside
 * a tv_similar text view. Invalidation, pending checks and execution are all forwarded to the
 * nested binding so the two stay in step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;

public class ProfileCardMiniBinding extends ViewDataBinding {
  /**
   * Three binding slots: 0 is the root, 1 the included layout and 2 the view with id tv_similar,
   * matching the indexes read in the constructor.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sIncludes.setIncludes(0, new String[] {"profile_card_image_container2"}, new int[] {1},
        new int[] {R.layout.profile_card_image_container2});
    sViewsWithIds.put(R.id.tv_similar, 2);
  }
  public final ProfileCardBinding layoutPhoto;
  public final TextView tvSimilar;
  private long mDirtyFlags = -1L;
  public ProfileCardMiniBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 3, sIncludes, sViewsWithIds));
  }
  private ProfileCardMiniBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    layoutPhoto = (ProfileCardBinding) bindings[1];
    // Registers the included binding as a child of this one, so it is handled with the parent
    // rather than on its own.
    setContainedBinding(layoutPhoto);
    tvSimilar = (TextView) bindings[2];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // invalidateAll dereferences layoutPhoto, so this call must come after layoutPhoto is assigned
    // above.
    invalidateAll();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } layoutPhoto.invalidateAll(); requestRebind(); }
  /**
   * Pending while either this binding's flag or the included binding still has work.
   */
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0 || layoutPhoto.hasPendingBindings(); }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; executeBindingsOn(layoutPhoto); }
}
