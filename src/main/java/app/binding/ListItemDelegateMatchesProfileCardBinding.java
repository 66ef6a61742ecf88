/*
 * Binds a layout whose root includes the profile_card_mini layout as a nested binding.
 * Invalidation, pending checks and execution are forwarded to that child, so the parent and the
 * included card rebind together.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;

public class ListItemDelegateMatchesProfileCardBinding extends ViewDataBinding {
  /**
   * Sized 2 to match the slot count given to mapBindings: the root at 0 and the included binding
   * at 1.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
  static {
    // Declares that the view in slot 0 includes one layout tagged "profile_card_mini", whose
    // binding goes into slot 1.
    sIncludes.setIncludes(0, new String[] {"profile_card_mini"}, new int[] {1},
        new int[] {R.layout.profile_card_mini});
  }
  public final ProfileCardMiniBinding cardProfile;
  private long mDirtyFlags = -1L;
  public ListItemDelegateMatchesProfileCardBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 2, sIncludes, null));
  }
  private ListItemDelegateMatchesProfileCardBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    cardProfile = (ProfileCardMiniBinding) bindings[1];
    // Registers cardProfile as a child, so its rebind requests go through this binding instead of
    // scheduling on their own.
    setContainedBinding(cardProfile);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * Invalidates the child as well, so a full rebind of this row also refreshes the included card.
   */
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } cardProfile.invalidateAll(); requestRebind(); }
  /**
   * Reports pending work if either this binding or the included one is dirty.
   */
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0 || cardProfile.hasPendingBindings(); }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  /**
   * executeBindingsOn runs the child's pending bindings after this binding has cleared its own
   * flag.
   */
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; executeBindingsOn(cardProfile); }
}
