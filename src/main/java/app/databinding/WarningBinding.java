/*
 * Binds the onboarding layer layout with a warning image and two text views: it maps four slots,
 * passes slots 1 to 3 to EventStartingLayerBinding, and keeps the root ConstraintLayout from slot
 * 0. It binds no variables and observes nothing, so a single dirty flag, set to 1 by invalidateAll
 * and reset to 0 by executeBindings, is its only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;

public class WarningBinding extends EventStartingLayerBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.iv_warning, 1);
        viewIds.put(R.id.textView2, 2);
        viewIds.put(R.id.textView3, 3);
    }

    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public WarningBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three ids in viewIds.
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
        // Nothing is observed, so every change notification returns false.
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

    private WarningBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0; the casts assume slot 1 is an AppCompatImageView and slots 2 and 3
        // are TextViews.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Runs last, once the root carries this binding's tag, so the first rebind sees every
        // field set.
        invalidateAll();
    }

}
