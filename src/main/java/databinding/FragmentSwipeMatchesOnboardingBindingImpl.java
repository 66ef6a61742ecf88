/*
 * Supplies the concrete binding for the swipe demo layout, whose views are looked up in the parent
 * constructor; this class only tracks a pending-rebind flag.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentSwipeMatchesOnboardingBindingImpl extends FragmentSwipeMatchesOnboardingBinding {
  private long mDirtyFlags = -1L;
  public FragmentSwipeMatchesOnboardingBindingImpl(DataBindingComponent component, View root) {
    // Only the root slot is filled here, because the parent finds its views by id itself.
    this(component, root, mapBindings(component, root, 1, null, null));
  }
  private FragmentSwipeMatchesOnboardingBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  /**
   * No expressions are bound, so a pass only clears the flag.
   */
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
