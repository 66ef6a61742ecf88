/*
 * Implements the event join binding with two nested child bindings and no variables of its own.
 * Construction maps a three-slot array (the root coordinator plus the two included layouts),
 * registers the children so their changes reach onFieldChange, then invalidates everything. Dirty
 * bits are 0x1 for a tip sheet change, 0x2 for a main content change and 0x4 for a full
 * invalidation. A rebind clears them and then runs both children's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import com.android.zalvara.zalvara_live.R;

public class FragmentEventJoinBindingImpl extends FragmentEventJoinBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Both includes hang under slot 0, the root, and take slots 1 and 2; no views are located by
    // id alone, so sViewsWithIds is null.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
            new String[] {"layout_event_main_content", "layout_event_tip_bottomsheet_content"},
            new int[] {1, 2},
            new int[] {R.layout.layout_event_main_content, R.layout.layout_event_tip_bottomsheet_content});
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final CoordinatorLayout rootCoordinator;

  private long mDirtyFlags = -1L;
  public FragmentEventJoinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentEventJoinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the local field count: one watched field per nested binding, matching the two cases
    // in onFieldChange.
    super(bindingComponent, root, 2
      , (OnboardingBaseBinding) bindings[1]
      , (TipsBinding) bindings[2]
      );
    setContainedBinding(this.mainContent);
    setContainedBinding(this.tipBottomsheetContent);
    this.rootCoordinator = (CoordinatorLayout) bindings[0];
    this.rootCoordinator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-invalidation bit and then invalidates both children too, so
        // hasPendingBindings stays true until every level has rebound.
        mDirtyFlags = 0x4L;
    }
    mainContent.invalidateAll();
    tipBottomsheetContent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mainContent.hasPendingBindings()) {
            return true;
        }
    if (tipBottomsheetContent.hasPendingBindings()) {
            return true;
        }
    return false;
  }

  /**
   * Local field 0 is the tip sheet and 1 is main content. For example, a BR._all change from the
   * tip sheet ORs in 0x1, giving 0x5 if a full invalidation is still pending. Any other field id
   * returns false and marks nothing.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeTipBottomsheetContent((TipsBinding) object, fieldId);
        case 1 :
            return onChangeMainContent((OnboardingBaseBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMainContent(OnboardingBaseBinding object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTipBottomsheetContent(TipsBinding object, int fieldId) {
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(this.mainContent);
    ViewDataBinding.executeBindingsOn(this.tipBottomsheetContent);
  }
}
