/*
 * Concrete tips-panel binding. It maps four slots, with the LinearLayout root at slot 0, and
 * passes them to TipsBinding. It observes nothing and takes no variables, so it only cycles
 * mDirtyFlags: invalidateAll sets it to 1 and requests a rebind, executeBindings resets it to 0,
 * and hasPendingBindings checks it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;

public class TipsBindingImpl extends TipsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are the indexes read in the private constructor; for example,
        // rv_zalvara_live_tips at slot 2 becomes tipsList.
        sViewsWithIds.put(R.id.invisible_view, 1);
        sViewsWithIds.put(R.id.rv_zalvara_live_tips, 2);
        sViewsWithIds.put(R.id.aciv_close, 3);
    }

    /**
     * All bits are set, so the binding is pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public TipsBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
                           final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TipsBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
                            final Object[] bindings) {
        // localFieldCount is 0. The root at slot 0 is passed as rootLayout rather than kept in
        // this class.
        super(bindingComponent, root, 0
                ,(androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
                , (android.view.View) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        // Clears the tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);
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
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // There are no observed fields, so no change can require a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flags; no view values are bound.
            mDirtyFlags = 0;
        }
    }

}
