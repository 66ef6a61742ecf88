/*
 * Implements the waiting for host binding over a six-slot view array. The outer frame is at 0, the
 * constraint layout at 1, the background and timer includes at 2 and 3, and two views located by
 * id at 4 and 5. Both includes are registered as contained children, so a change in either sets a
 * dirty bit here and a rebind runs both. Bits are 0x1 for a timer change, 0x2 for a background
 * change and 0x4 for a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import com.android.zalvara.zalvara_live.R;
import com.google.android.material.imageview.ShapeableImageView;

public class WaitingForHostBindingImpl extends WaitingForHostBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // The timer include sits under slot 1, the constraint layout, while the background include in
    // the next call sits directly under the root frame at slot 0.
    sIncludes.setIncludes(1, 
            new String[] {"layout_onboarding_timer"},
            new int[] {3},
            new int[] {R.layout.layout_onboarding_timer});
    sIncludes.setIncludes(0, 
            new String[] {"leave_semi_transparent_background"},
            new int[] {2},
            new int[] {R.layout.leave_semi_transparent_background});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.aciv_zalvara_live_logo, 4);
    sViewsWithIds.put(R.id.tv_zalvara_live, 5);
  }

  // views
  @NonNull
  private final FrameLayout rootFrame;

  private long mDirtyFlags = -1L;
  public WaitingForHostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private WaitingForHostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 2, one per nested binding; arguments are in parameter order, so slot 1
    // becomes rootLayout and slot 3 becomes timerLayout.
    super(bindingComponent, root, 2
      , (ShapeableImageView) bindings[4]
      , (LeaveSemiTransparentBackgroundBinding) bindings[2]
      , (ConstraintLayout) bindings[1]
      , (CountdownBaseBinding) bindings[3]
      , (TextView) bindings[5]
      );
    setContainedBinding(this.leaveBackground);
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    // rootLayout holds the timer include and is absent from the id table, so it was found by its
    // tag; that tag is cleared like the root's.
    this.rootLayout.setTag(null);
    setContainedBinding(this.timerLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the full-invalidation bit is set; both children are then invalidated so their own
        // pending state is raised too.
        mDirtyFlags = 0x4L;
    }
    leaveBackground.invalidateAll();
    timerLayout.invalidateAll();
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
    if (timerLayout.hasPendingBindings()) {
            return true;
        }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the timer and 1 the background. For example, both reporting BR._all after a pass
    // leaves 0x3, and hasPendingBindings then returns true from its first check.
    switch (localFieldId) {
        case 0 :
            return onChangeTimerLayout((CountdownBaseBinding) object, fieldId);
        case 1 :
            return onChangeLeaveBackground((LeaveSemiTransparentBackgroundBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTimerLayout(CountdownBaseBinding object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLeaveBackground(LeaveSemiTransparentBackgroundBinding object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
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
    synchronized(this) {
      // Resetting to 0 drops all three bits at once; each child then rebinds against its own
      // flags.
      mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(this.leaveBackground);
    ViewDataBinding.executeBindingsOn(this.timerLayout);
  }
}
