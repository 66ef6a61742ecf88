/*
 * Implements the leave event binding over a six-slot view array: the root frame, one included
 * background layout and four views located by id. The constructor hands the views to the parent,
 * registers the background as a contained child and invalidates. Bit 0x1 marks a background change
 * and 0x2 a full invalidation. executeBindings clears both bits and then runs the background's own
 * pending bindings.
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

import app.BR;
import com.android.zalvara.zalvara_live.R;
import com.google.android.material.card.MaterialCardView;

public class LeaveEventOnboardingBindingImpl extends LeaveEventOnboardingBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Six slots: 0 is the root frame, 1 the included background and 2 to 5 the views in the id
    // table below; the include is a direct child of slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
            new String[] {"leave_semi_transparent_background"},
            new int[] {1},
            new int[] {R.layout.leave_semi_transparent_background});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.root_container, 2);
    sViewsWithIds.put(R.id.cv_loading_state, 3);
    sViewsWithIds.put(R.id.btn_yes, 4);
    sViewsWithIds.put(R.id.btn_not_now, 5);
  }

  // views
  @NonNull
  private final FrameLayout rootFrame;

  private long mDirtyFlags = -1L;
  public LeaveEventOnboardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LeaveEventOnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: slot 5 is not now, 4 is yes,
    // 3 the loading card, 1 the background and 2 the root container.
    super(bindingComponent, root, 1
      , (AppCompatButton) bindings[5]
      , (AppCompatButton) bindings[4]
      , (MaterialCardView) bindings[3]
      , (LeaveSemiTransparentBackgroundBinding) bindings[1]
      , (FrameLayout) bindings[2]
      );
    setContainedBinding(this.leaveBackground);
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Starting from 0x2, hasPendingBindings returns true until executeBindings resets the word
        // to 0.
        mDirtyFlags = 0x2L;
    }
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
    if (leaveBackground.hasPendingBindings()) {
            return true;
        }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeLeaveBackground((LeaveSemiTransparentBackgroundBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLeaveBackground(LeaveSemiTransparentBackgroundBinding object, int fieldId) {
    // Only the BR._all notification marks the background as changed; any other field id returns
    // false, so no rebind is requested for it.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing under the lock first means a bit set by a later onFieldChange survives this pass
    // instead of being wiped.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(this.leaveBackground);
  }
}
