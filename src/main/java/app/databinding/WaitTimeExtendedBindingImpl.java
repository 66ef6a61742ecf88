/*
 * Concrete binding for the extended wait-time screen. mapBindings fills twelve slots: the
 * FrameLayout root at 0, the MotionLayout at 1, two included layouts at 2 and 3, and views found
 * by id at 4 to 11. The leave background and top bar are held as child bindings, and a full change
 * of either sets bit 0x1 or 0x2 of mDirtyFlags. invalidateAll sets 0x4 and invalidates both, and
 * executeBindings clears the flags before running each child's pending bindings.
 * hasPendingBindings is true while its own flags or either child are pending. The flag scheme
 * matches TechnicalIssuesBindingImpl.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;

import binding.BR;

public class WaitTimeExtendedBindingImpl extends WaitTimeExtendedBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout rootFrame;

    static {
        // Twelve slots match the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Group 0 belongs to the root at slot 0 and places the leave background at slot 2. Group 1
        // belongs to the MotionLayout at slot 1 and places the top bar at slot 3.
        sIncludes.setIncludes(0,
                new String[]{"leave_semi_transparent_background"},
                new int[]{2},
                new int[]{R.layout.leave_semi_transparent_background});
        sIncludes.setIncludes(1,
                new String[]{"event_actions_top_bar"},
                new int[]{3},
                new int[]{R.layout.event_actions_top_bar});
        sViewsWithIds = new SparseIntArray();
        // These slots are the indexes cast in the private constructor; for example, timer_view at
        // 11 becomes the TimerView argument.
        sViewsWithIds.put(R.id.cv_loading_state, 4);
        sViewsWithIds.put(R.id.ll_card_details, 5);
        sViewsWithIds.put(R.id.tv_connecting_timer, 6);
        sViewsWithIds.put(R.id.view_divider, 7);
        sViewsWithIds.put(R.id.tv_primary_text, 8);
        sViewsWithIds.put(R.id.tv_secondary_text, 9);
        sViewsWithIds.put(R.id.aciv_profile_image, 10);
        sViewsWithIds.put(R.id.timer_view, 11);
    }

    /**
     * Every bit is set, so the binding is pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public WaitTimeExtendedBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
                                       final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private WaitTimeExtendedBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
                                        final View root, final Object[] bindings) {
        // localFieldCount is 2, one observed slot per included binding. The arguments follow the
        // base parameter order, not the slot order.
        super(bindingComponent, root, 2
                , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
                , (com.google.android.material.card.MaterialCardView) bindings[4]
                , (app.databinding.LeaveSemiTransparentBackgroundBinding) bindings[2]
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[1]
                , (com.zalvara.android.zalvara_live.presentation.zalvara_live_container.view.TimerView) bindings[11]
                , (app.databinding.EventActionsTopBarBinding) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.view.View) bindings[7]
        );
        // Makes the leave background a child, so a rebind it requests is passed up to this
        // binding.
        setContainedBinding(this.leaveBackground);
        // Slot 0, the root FrameLayout, has no base-class field and is kept here.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // The tags that mapBindings used to find the root and the MotionLayout are cleared.
        this.rootFrame.setTag(null);
        this.motionRoot.setTag(null);
        setContainedBinding(this.eventActionsTopBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Child work counts as pending because executeBindings runs it.
        if (leaveBackground.hasPendingBindings()) {
            return true;
        }
        if (eventActionsTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 lies above the bits 0x1 and 0x2 that the two change handlers set.
            mDirtyFlags = 4;
        }
        leaveBackground.invalidateAll();
        eventActionsTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the leave background and 1 is the top bar; other ids cause no
            // rebind.
            case 0:
                return onLeaveBackgroundChanged((app.databinding.LeaveSemiTransparentBackgroundBinding) object, fieldId);
            case 1:
                return onEventActionsChanged((app.databinding.EventActionsTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onLeaveBackgroundChanged(app.databinding.LeaveSemiTransparentBackgroundBinding LeaveBackground, int fieldId) {
        // Only BR._all is recorded; a change to a single field returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEventActionsChanged(app.databinding.EventActionsTopBarBinding EventActions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared first; then the leave background and the top bar run their pending
            // bindings, in that order.
            mDirtyFlags = 0;
        }
        executeBindingsOn(leaveBackground);
        executeBindingsOn(eventActionsTopBar);
    }

}
