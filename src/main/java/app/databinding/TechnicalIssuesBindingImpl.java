/*
 * Concrete binding for the technical-issues screen. It maps five slots, two of them included
 * layouts, and keeps the outer FrameLayout itself. Both included bindings are children: local
 * field 0 is the leave background and 1 the top bar, and a full change in either sets bit 0x1 or
 * 0x2 of mDirtyFlags. invalidateAll sets 0x4 and invalidates both children. executeBindings clears
 * the flags and runs each child's pending bindings, and hasPendingBindings reports true while its
 * own flags or either child are pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;

import binding.BR;

public class TechnicalIssuesBindingImpl extends TechnicalIssuesBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;

    static {
        // Five slots match the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Include group 0 belongs to the view at slot 0 and puts the leave background at slot 2.
        // Group 1 belongs to slot 1, the ConstraintLayout, and puts the top bar at slot 3.
        sIncludes.setIncludes(0,
                new String[]{"leave_semi_transparent_background"},
                new int[]{2},
                new int[]{R.layout.leave_semi_transparent_background});
        sIncludes.setIncludes(1,
                new String[]{"event_actions_top_bar"},
                new int[]{3},
                new int[]{R.layout.event_actions_top_bar});
        sViewsWithIds = new SparseIntArray();
        // The card view is the only view found by id, at slot 4.
        sViewsWithIds.put(R.id.cv_loading_state, 4);
    }

    /**
     * All bits are set, so the binding reads as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public TechnicalIssuesBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
                                      final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TechnicalIssuesBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
                                       final Object[] bindings) {
        // localFieldCount is 2, one observed slot per included binding.
        super(bindingComponent, root, 2
                , (com.google.android.material.card.MaterialCardView) bindings[4]
                , (app.databinding.LeaveSemiTransparentBackgroundBinding) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (app.databinding.EventActionsTopBarBinding) bindings[3]
        );
        // Makes the leave background a child, so a rebind it requests is passed up to this
        // binding.
        setContainedBinding(this.leaveBackground);
        // The outer FrameLayout is slot 0 and has no base-class field, so it is kept here.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tags that mapBindings used are cleared from both bound views.
        this.mboundView0.setTag(null);
        this.rootLayout.setTag(null);
        setContainedBinding(this.eventActionsTopBar);
        setRootTag(root);
        // Marks everything dirty, including both children, and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, because executeBindings runs it.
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
            // Local field 0 is the leave background and 1 is the top bar; any other id causes no
            // rebind.
            case 0:
                return onLeaveBackgroundChanged((app.databinding.LeaveSemiTransparentBackgroundBinding) object, fieldId);
            case 1:
                return onEventActionsChanged((app.databinding.EventActionsTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onLeaveBackgroundChanged(app.databinding.LeaveSemiTransparentBackgroundBinding LeaveBackground, int fieldId) {
        // Only a change of every field (BR._all) is recorded; other field ids return false.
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
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The leave background is executed before the top bar.
        executeBindingsOn(leaveBackground);
        executeBindingsOn(eventActionsTopBar);
    }

}
