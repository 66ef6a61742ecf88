/*
 * Implements the match found card binding over a sixteen-slot view array. Slot 0 is the outer
 * frame, slot 1 the motion layout, slots 2 and 3 the included background and top bar, and slots 4
 * to 15 views found by id. The constructor passes these to the parent, registers both includes as
 * contained children and invalidates. Dirty bits are 0x1 for a background change, 0x2 for a top
 * bar change and 0x4 for a full invalidation. executeBindings clears them before running each
 * child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import com.android.zalvara.zalvara_live.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.zalvara.android.zalvara_live.presentation.zalvara_live_container.view.TimerView;

public class MatchFoundProfileBindingImpl extends MatchFoundProfileBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    // The top bar include lives under slot 1, the motion layout, so mapBindings looks for it
    // inside that container rather than directly under the root.
    sIncludes.setIncludes(1, 
            new String[] {"event_actions_top_bar"},
            new int[] {3},
            new int[] {R.layout.event_actions_top_bar});
    // The background include sits directly under slot 0, the outer frame.
    sIncludes.setIncludes(0, 
            new String[] {"leave_semi_transparent_background"},
            new int[] {2},
            new int[] {R.layout.leave_semi_transparent_background});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cv_loading_state, 4);
    sViewsWithIds.put(R.id.ll_card_details, 5);
    sViewsWithIds.put(R.id.tv_connecting_timer, 6);
    sViewsWithIds.put(R.id.tv_profile_full_name, 7);
    sViewsWithIds.put(R.id.tv_age_height, 8);
    sViewsWithIds.put(R.id.text_divider, 9);
    sViewsWithIds.put(R.id.tv_occupation, 10);
    sViewsWithIds.put(R.id.tv_caste, 11);
    sViewsWithIds.put(R.id.text_divider2, 12);
    sViewsWithIds.put(R.id.tv_city, 13);
    sViewsWithIds.put(R.id.aciv_profile_image, 14);
    sViewsWithIds.put(R.id.timer_view, 15);
  }

  // views
  @NonNull
  private final FrameLayout rootFrame;

  private long mDirtyFlags = -1L;
  public MatchFoundProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private MatchFoundProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 2 covers the two nested bindings; arguments follow the parent's parameter
    // order, so for example the full name comes from slot 7 and the profile image from slot 14.
    super(bindingComponent, root, 2
      , (ShapeableImageView) bindings[14]
      , (MaterialCardView) bindings[4]
      , (LeaveSemiTransparentBackgroundBinding) bindings[2]
      , (LinearLayout) bindings[5]
      , (MotionLayout) bindings[1]
      , (ShapeableImageView) bindings[9]
      , (ShapeableImageView) bindings[12]
      , (TimerView) bindings[15]
      , (EventActionsTopBarBinding) bindings[3]
      , (TextView) bindings[8]
      , (TextView) bindings[11]
      , (TextView) bindings[13]
      , (TextView) bindings[6]
      , (TextView) bindings[10]
      , (TextView) bindings[7]
      );
    setContainedBinding(this.leaveBackground);
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    // The motion layout is not in the id table, so it was located through its tag; that tag is
    // cleared here, as for the root frame.
    this.rootContainer.setTag(null);
    setContainedBinding(this.eventActions);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the 0x4 bit is set here; the children are invalidated separately, so their own
        // flags drive their rebinds.
        mDirtyFlags = 0x4L;
    }
    leaveBackground.invalidateAll();
    eventActions.invalidateAll();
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
    if (eventActions.hasPendingBindings()) {
            return true;
        }
    return false;
  }

  /**
   * Local field 0 is the background and 1 the top bar. For example, a BR._all change from the top
   * bar after a completed pass sets the word to 0x2, while other field ids return false without
   * marking anything.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeLeaveBackground((LeaveSemiTransparentBackgroundBinding) object, fieldId);
        case 1 :
            return onChangeEventActions((EventActionsTopBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLeaveBackground(LeaveSemiTransparentBackgroundBinding object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEventActions(EventActionsTopBarBinding object, int fieldId) {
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
      mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(this.leaveBackground);
    ViewDataBinding.executeBindingsOn(this.eventActions);
  }
}
