/*
 * Concrete onboarding binding for the ready-to-join screen. It maps seven view slots, one of them
 * an included countdown-timer layout at slot 1, and passes them to the OnboardingBaseBinding
 * constructor. The timer binding is held as a child: invalidateAll invalidates it and sets bit
 * 0x2, and a full change of it sets bit 0x1 through onFieldChange. executeBindings clears the
 * flags and runs the timer's pending bindings, and hasPendingBindings reports true while its own
 * flags or the timer's bindings are pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;

import binding.BR;

public class ReadyToJoinBindingImpl extends OnboardingBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots match the count passed to mapBindings. Include group 0 belongs to the view
        // at slot 0 and places the timer layout at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[]{"layout_onboarding_timer"},
                new int[]{1},
                new int[]{R.layout.layout_onboarding_timer});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot index cast in the private constructor; for example, btn_ready
        // lands in bindings[3] and becomes the Button argument.
        sViewsWithIds.put(R.id.tv_ready_to_join, 2);
        sViewsWithIds.put(R.id.btn_ready, 3);
        sViewsWithIds.put(R.id.view_swipe_up, 4);
        sViewsWithIds.put(R.id.tv_swipe_tipe, 5);
        sViewsWithIds.put(R.id.iv_swipe_arrow, 6);
    }

    /**
     * Starts with every bit set, so the binding reads as pending until executeBindings first
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public ReadyToJoinBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
                                  final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ReadyToJoinBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
                                   final Object[] bindings) {
        // localFieldCount is 1, giving one observed slot for the included timer.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (app.databinding.CountdownBaseBinding) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[4]
        );
        // mapBindings found this view by its tag; the tag is cleared once the view is bound.
        this.rootLayout.setTag(null);
        // Makes the timer a child of this binding, so a rebind it requests is passed up here and
        // run through executeBindingsOn.
        setContainedBinding(this.layoutOnboardingTimer);
        setRootTag(root);
        // Marks everything dirty, including the timer, and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutOnboardingTimer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // Invalidating the timer as well makes a full rebind redraw the included layout too.
        layoutOnboardingTimer.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed slot; any other id returns false and causes no
                // rebind.
                return onTimerChanged((app.databinding.CountdownBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTimerChanged(app.databinding.CountdownBaseBinding Timer, int fieldId) {
        // Only a change of every field (BR._all) is recorded. A change of one named field of the
        // timer returns false and does not mark this binding dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the child runs; the timer then applies its own pending
            // changes.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutOnboardingTimer);
    }

}
