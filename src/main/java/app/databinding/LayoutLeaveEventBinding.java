/*
 * Binds the leave-event layout: a root frame, two buttons, a card and an included semi-transparent
 * background binding, with no variables. A single dirty bit marks pending work. Invalidating,
 * checking and executing all pass through to the included binding, so the two always rebind
 * together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;
import com.google.android.material.card.MaterialCardView;

public class LayoutLeaveEventBinding extends LeaveEventBinding {
  /**
   * Five bound slots. The root in slot 0 includes the background layout, which lands in slot 4.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sIncludes.setIncludes(0, new String[] {"leave_semi_transparent_background"}, new int[] {4},
        new int[] {R.layout.leave_semi_transparent_background});
    // These ids fill slots 1 to 3, which the constructor casts to the two buttons and the card.
    sViewsWithIds.put(R.id.primary_button, 1);
    sViewsWithIds.put(R.id.secondary_button, 2);
    sViewsWithIds.put(R.id.card_view, 3);
  }
  /**
   * Starts with every bit set, so a binding is pending before the first invalidateAll.
   */
  private long mDirtyFlags = -1L;
  public LayoutLeaveEventBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LayoutLeaveEventBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields are watched, which is why onFieldChange has nothing to
    // handle.
    super(bindingComponent, root, 0, (AppCompatButton) bindings[1], (AppCompatButton) bindings[2],
        (MaterialCardView) bindings[3], (LeaveSemiTransparentBackgroundBinding) bindings[4],
        (FrameLayout) bindings[0]);
    // Makes the background binding a child of this one before the first rebind is requested.
    setContainedBinding(this.leaveBackground);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) { mDirtyFlags = 0x1L; }
    leaveBackground.invalidateAll();
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work left in the included binding also counts as pending.
    return leaveBackground.hasPendingBindings();
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are bound here, so every id is reported as not set.
    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  protected void executeBindings() {
    synchronized(this) { mDirtyFlags = 0; }
    // Clearing the bit first, then running the included binding, is the only binding work this
    // layout has.
    executeBindingsOn(leaveBackground);
  }
}
