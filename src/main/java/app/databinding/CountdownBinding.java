/*
 * Binds the countdown layout with no variables or includes: it maps five slots, passes slots 1 to
 * 4 to the parent fields and keeps the root ConstraintLayout from slot 0. A single dirty flag
 * tracks whether a rebind is pending: invalidateAll sets it to 1 and requests a rebind, and
 * executeBindings sets it back to 0 because there is nothing else to update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;

public class CountdownBinding extends CountdownBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.iv_back, 1);
        viewIds.put(R.id.timer_container, 2);
        viewIds.put(R.id.tv_countdown_timer, 3);
        viewIds.put(R.id.iv_exit, 4);
    }

    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public CountdownBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus the four ids in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private CountdownBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: the exit button is slot 4 but the second
        // argument, while the timer container and text are slots 2 and 3.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout used so mapBindings could find the root.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Runs after the root tag is set, so the first rebind finds a fully built binding.
        invalidateAll();
    }

}
