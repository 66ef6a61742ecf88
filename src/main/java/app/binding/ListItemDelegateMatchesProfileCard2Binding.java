/*
 * Binds a layout that holds a profile card view and a text view and exposes both as public fields;
 * there are no variables, so the rebind cycle only toggles the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;
import com.zalvara.android.ui.profile.card.v2.ProfileCardView2;

public class ListItemDelegateMatchesProfileCard2Binding extends ViewDataBinding {
  /**
   * Maps each view id to its slot in the array mapBindings fills: profile_card to 1 and tv_similar
   * to 2, with slot 0 kept for the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.profile_card, 1);
    sViewsWithIds.put(R.id.tv_similar, 2);
  }
  public final ProfileCardView2 profileCard;
  public final TextView tvSimilar;
  private long mDirtyFlags = -1L;
  public ListItemDelegateMatchesProfileCard2Binding(DataBindingComponent component, View root) {
    // Three slots: the root plus the two ids listed in sViewsWithIds.
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }
  private ListItemDelegateMatchesProfileCard2Binding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    // The casts rely on the views at those ids having these types; a mismatch throws
    // ClassCastException while the binding is built.
    profileCard = (ProfileCardView2) bindings[1];
    tvSimilar = (TextView) bindings[2];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  /**
   * Sets no values on profileCard or tvSimilar; callers fill those views directly through the
   * fields.
   */
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
