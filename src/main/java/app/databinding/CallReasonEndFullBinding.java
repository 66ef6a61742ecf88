/*
 * Maps the inflated call-reason end layout into fifteen slots, hands them to the parent's fields,
 * and keeps the two included bindings in step with its own dirty state. Slot 0 is the outer
 * FrameLayout, slot 1 the ConstraintLayout, slots 2 and 3 the background and top-bar includes, and
 * slots 4 to 14 the views listed by id. No variables are bound, so executeBindings only clears the
 * flags and runs the children's pending work. A whole change signalled by either child sets a flag
 * bit, which makes hasPendingBindings report true until the next executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import com.android.zalvara.zalvara_live.R;

public class CallReasonEndFullBinding extends CallReasonEndBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        // Fifteen matches the slot count given to mapBindings; slot 0 holds the background
        // include, placed in slot 2, and slot 1 holds the top-bar include, placed in slot 3.
        includedLayouts = new ViewDataBinding.IncludedLayouts(15);
        includedLayouts.setIncludes(0, new String[]{"leave_semi_transparent_background"}, new int[]{2}, new int[]{R.layout.leave_semi_transparent_background});
        includedLayouts.setIncludes(1, new String[]{"event_actions_top_bar"}, new int[]{3}, new int[]{R.layout.event_actions_top_bar});
    }

    private static final SparseIntArray viewIds;

    static {
        // Ids take slots 4 to 14, after the four slots used by the two roots and the two includes.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.cv_loading_state, 4);
        viewIds.put(R.id.tv_reason_heading, 5);
        viewIds.put(R.id.view, 6);
        viewIds.put(R.id.cb_1, 7);
        viewIds.put(R.id.cb_2, 8);
        viewIds.put(R.id.cb_3, 9);
        viewIds.put(R.id.cb_4, 10);
        viewIds.put(R.id.cb_5, 11);
        viewIds.put(R.id.btn_submit, 12);
        viewIds.put(R.id.btn_overlay, 13);
        viewIds.put(R.id.iv_tick, 14);
    }

    // bits of bindings still to be executed; all set until the first bind
    private long mDirtyFlags = -1;
    /**
     * The outer FrameLayout from slot 0; the parent has no field for it, so it is kept here.
     */
    private final FrameLayout rootLayout3;

    public CallReasonEndFullBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and fills a 15-element array, which the private constructor
        // unpacks by fixed index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewIds));
    }

    /**
     * Reacts only to a whole-binding change (BR._all) of the top bar by OR-ing in flag value 2;
     * any other field id returns false so the change is not treated as handled.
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

    /**
     * Same rule as onChangeActionsBar, but for the background include, using flag value 1 so the
     * two sources stay distinct.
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

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Children are asked only when this binding's own flags are 0; e.g. after
            // onChangeActionsBar the flags are 2 and this returns true at once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingState.hasPendingBindings()) {
            return true;
        }
        if (actionsBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4 instead of OR-ing, replacing any child bits 1 and 2; the children are
            // invalidated on their own lines below before a rebind is requested.
            mDirtyFlags = 4;
        }
        loadingState.invalidateAll();
        actionsBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the background include and 1 the top bar; the casts rely on that
        // pairing, and any other id returns false.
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
        // The layout declares no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the children run, so a change reported while they run sets
            // a bit again and is seen by the next hasPendingBindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(loadingState);
        executeBindingsOn(actionsBar);
    }

    private CallReasonEndFullBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes local field count 2 for the two includes; every cast depends on the slot numbers
        // fixed by viewIds and includedLayouts.
        super(bindingComponent, root, 2
                , (app.databinding.EventActionsTopBarBinding) bindings[3]
                , (com.zalvara.android.ui.morphButton.CircularProgressButton) bindings[12]
                , (androidx.appcompat.widget.AppCompatButton) bindings[13]
                , (android.widget.CheckBox) bindings[7]
                , (android.widget.CheckBox) bindings[8]
                , (android.widget.CheckBox) bindings[9]
                , (android.widget.CheckBox) bindings[10]
                , (android.widget.CheckBox) bindings[11]
                , (com.google.android.material.card.MaterialCardView) bindings[4]
                , (app.databinding.LeaveSemiTransparentBackgroundBinding) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[6]
        );
        // Marks both included bindings as contained in this one, so their rebinds are driven
        // through this binding.
        this.setContainedBinding(this.actionsBar);
        this.setContainedBinding(this.loadingState);
        this.rootLayout3 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the layout used so mapBindings could locate this view.
        this.rootLayout3.setTag(null);

        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, after every field is set, so the first scheduled rebind sees a complete
        // binding.
        invalidateAll();
    }

}
