/*
 * Binds a layout with a warning image, a card and two included layouts, a background and a top
 * action bar. It maps six slots: the outer FrameLayout at 0, a ConstraintLayout at 1, the two
 * includes at 2 and 3, and the card and image at 4 and 5. The included bindings live in fields
 * declared by EventCardBinding and are marked as contained here, so their pending work counts as
 * this binding's and runs inside its executeBindings. No variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import com.android.zalvara.zalvara_live.R;

public class LoadingStateBinding extends EventCardBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        // Six slots, matching mapBindings; slot 0 holds the background include in slot 2 and slot
        // 1 holds the top-bar include in slot 3.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(0, new String[]{"leave_semi_transparent_background"}, new int[]{2}, new int[]{R.layout.leave_semi_transparent_background});
        includedLayouts.setIncludes(1, new String[]{"event_actions_top_bar"}, new int[]{3}, new int[]{R.layout.event_actions_top_bar});
    }

    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.cv_loading_state, 4);
        viewIds.put(R.id.aciv_warning, 5);
    }

    // bits of bindings still to be executed; all set until the first bind
    private long mDirtyFlags = -1;
    private final FrameLayout rootLayout2;

    public LoadingStateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }

    /**
     * Sets flag value 1 only when the whole background binding changed (BR._all); other ids return
     * false and leave the flags unchanged.
     */
    private boolean onChangeLeaveBackground(LeaveSemiTransparentBackgroundBinding leaveBackground, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for the top bar, with flag value 2, so each child has its own bit in mDirtyFlags.
     */
    private boolean onChangeActionsBar(EventActionsTopBarBinding actionsBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are asked only when this binding's own flags are 0; e.g. flags 0 with a pending
        // top bar still yields true.
        if (leaveBackground.hasPendingBindings()) {
            return true;
        }
        if (eventActions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 4 lies outside the child bits 1 and 2 and replaces them; both children are
            // then invalidated directly.
            mDirtyFlags = 4;
        }
        leaveBackground.invalidateAll();
        eventActions.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the background and 1 the top bar, matching the two onChange methods;
        // other ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeLeaveBackground((LeaveSemiTransparentBackgroundBinding) object, fieldId);
            case 1:
                return onChangeActionsBar((EventActionsTopBarBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing before running the children means a child change reported during the run
            // marks this binding dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(leaveBackground);
        executeBindingsOn(eventActions);
    }

    private LoadingStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes local field count 2 for the two includes; argument order follows the parent's
        // constructor, not slot order, so the image from slot 5 comes first.
        super(bindingComponent, root, 2
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (com.google.android.material.card.MaterialCardView) bindings[4]
                , (app.databinding.LeaveSemiTransparentBackgroundBinding) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (app.databinding.EventActionsTopBarBinding) bindings[3]
        );
        this.setContainedBinding(this.leaveBackground);
        // The outer FrameLayout has no parent field, so it is kept here.
        this.rootLayout2 = (android.widget.FrameLayout) bindings[0];
        this.rootLayout2.setTag(null);

        // rootLayout is the inherited ConstraintLayout from slot 1; its layout tag is cleared like
        // the outer root's.
        this.rootLayout.setTag(null);
        this.setContainedBinding(this.eventActions);
        setRootTag(root);
        // Runs last, after both children are contained and tags are set, so the first rebind also
        // invalidates fully built children.
        invalidateAll();
    }

}
