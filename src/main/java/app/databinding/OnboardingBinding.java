/*
 * Binds the onboarding layout: a ConstraintLayout root that contains an included countdown timer
 * and five id-mapped views. The timer binding is registered as contained, and invalidateAll,
 * hasPendingBindings and executeBindings each forward to it. The dirty flags are touched only
 * under the instance lock. With no variables, a rebind clears the flags and runs the timer's
 * pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BR;
import com.android.zalvara.zalvara_live.R;

public class OnboardingBinding extends OnboardingBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The timer is included in the root (slot 0) and lands in slot 1; the id table fills slots
        // 2 to 6.
        sIncludes.setIncludes(
            0,
            new String[] {"layout_onboarding_timer"},
            new int[] {1},
            new int[] {
                R.layout.layout_onboarding_timer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_ready_to_join, 2);
        sViewsWithIds.put(R.id.btn_ready, 3);
        sViewsWithIds.put(R.id.view_swipe_up, 4);
        sViewsWithIds.put(R.id.tv_swipe_tipe, 5);
        sViewsWithIds.put(R.id.iv_swipe_arrow, 6);
    }

    // bit 0: timer include changed, bit 1: full rebind
    private long dirtyFlags = -1;
    public OnboardingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, doubles as rootLayout; one local field is kept for the timer.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (app.databinding.CountdownBaseBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[4]
            );
        // The root is found by its tag, which is cleared once mapped.
        this.rootLayout.setTag(null);
        setContainedBinding(this.layoutOnboardingTimer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: the flags go to 0x2 here; a timer change ORs in 0x1 to make 0x3, and
                // executeBindings clears them to 0.
                dirtyFlags = 0x2L;
        }
        layoutOnboardingTimer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (layoutOnboardingTimer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutOnboardingTimer((app.databinding.CountdownBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutOnboardingTimer(app.databinding.CountdownBaseBinding LayoutOnboardingTimer, int fieldId) {
        // Other field ids are left unhandled, so the base sees false.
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
        // The timer runs after this binding has cleared its own flags.
        executeBindingsOn(layoutOnboardingTimer);
    }
}
