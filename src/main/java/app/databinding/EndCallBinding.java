/*
 * Binds the end-call layout by mapping nine views, one of them an included semi-transparent
 * background binding, into the fields of LayoutEndCallBinding, and keeps the outer FrameLayout for
 * itself. The include is registered as contained, so invalidateAll, hasPendingBindings and
 * executeBindings each pass through to it. The dirty flags are read or written only under the
 * instance lock. With no variables, a rebind just clears the flags and runs the include's pending
 * bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BR;
import com.android.zalvara.zalvara_live.R;

public class EndCallBinding extends LayoutEndCallBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) holds the include, which is placed at slot 1; slots 2 to 8 come from
        // the view-id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
            0,
            new String[] {"leave_semi_transparent_background"},
            new int[] {1},
            new int[] {
                R.layout.leave_semi_transparent_background});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_container, 2);
        sViewsWithIds.put(R.id.cv_loading_state, 3);
        sViewsWithIds.put(R.id.aciv_warning, 4);
        sViewsWithIds.put(R.id.tv_end_call_heading, 5);
        sViewsWithIds.put(R.id.tv_end_call_desc, 6);
        sViewsWithIds.put(R.id.btn_cancel, 7);
        sViewsWithIds.put(R.id.btn_confirm, 8);
    }

    private final FrameLayout rootFrame;

    // bit 0: leave background include changed, bit 1: full rebind
    private long dirtyFlags = -1;
    public EndCallBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root, the include and the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EndCallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, which is the include handled as field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (app.databinding.LeaveSemiTransparentBackgroundBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        setContainedBinding(this.leaveBackgroundInclude);
        // Slot 0 is the outer root frame, separate from the root_container frame in slot 2 that
        // goes to the base class.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: after this call the flags are 0x2; a change in the include ORs in 0x1
                // to give 0x3, and executeBindings sets them back to 0.
                dirtyFlags = 0x2L;
        }
        leaveBackgroundInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, so a pending include counts even when this binding's own flags
        // are clear.
        if (leaveBackgroundInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLeaveBackground((app.databinding.LeaveSemiTransparentBackgroundBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLeaveBackground(app.databinding.LeaveSemiTransparentBackgroundBinding ViewLeaveBackground, int fieldId) {
        // Only a change of all fields is tracked; any other field id returns false as unhandled.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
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
            this.dirtyFlags = 0;
        }
        // Runs after the flags are cleared, so the include's pending work completes in the same
        // pass.
        executeBindingsOn(leaveBackgroundInclude);
    }
}
