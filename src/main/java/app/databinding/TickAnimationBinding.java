/*
 * Binds the final-step layout: it maps four slots, passes the Lottie view and two text views to
 * FinalStepLayerBinding, and keeps the root ConstraintLayout from slot 0. With no variables,
 * includes or observed fields, its only state is one dirty flag, set to 1 by invalidateAll and
 * cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;

public class TickAnimationBinding extends FinalStepLayerBinding {

    /**
     * Null because the layout has no include tags.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.anim_tick, 1);
        viewIds.put(R.id.textView2, 2);
        viewIds.put(R.id.textView3, 3);
    }

    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public TickAnimationBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 plus the three ids in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private TickAnimationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 because nothing is observed; the two text views from slots 2 and 3
        // go to the parent's title and subTitle parameters.
        super(bindingComponent, root, 0
                , (com.airbnb.lottie.LottieAnimationView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Runs after the root is tagged, so the scheduled rebind sees a complete object.
        invalidateAll();
    }

}
