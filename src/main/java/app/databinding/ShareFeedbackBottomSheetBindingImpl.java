/*
 * Concrete binding for the share-feedback bottom sheet. It maps nine view slots by id, hands them
 * to the base constructor and keeps the root ConstraintLayout itself. Nothing is observed and no
 * variables are accepted, so the dirty-flag cycle is its whole work. invalidateAll sets a single
 * bit and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it
 * is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;

public class ShareFeedbackBottomSheetBindingImpl extends ShareFeedbackBottomSheetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        // There are no included layouts, so mapBindings uses only the id table below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are the indexes read back in the private constructor; slot 0, the root, is
        // not listed here.
        sViewsWithIds.put(R.id.aciv_check, 1);
        sViewsWithIds.put(R.id.tv_thank_you, 2);
        sViewsWithIds.put(R.id.view_divider, 3);
        sViewsWithIds.put(R.id.textView1, 4);
        sViewsWithIds.put(R.id.textView, 5);
        sViewsWithIds.put(R.id.btn_share_feedback, 6);
        sViewsWithIds.put(R.id.aciv_close, 7);
        sViewsWithIds.put(R.id.btn_share_feedback_group, 8);
    }

    /**
     * All bits are set until executeBindings clears them, so the binding starts out pending.
     */
    private long mDirtyFlags = -1L;

    public ShareFeedbackBottomSheetBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
                                               final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ShareFeedbackBottomSheetBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
                                                final Object[] bindings) {
        // localFieldCount is 0: no child bindings or observables are tracked.
        super(bindingComponent, root, 0
                ,(androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatButton) bindings[6]
                , (androidx.constraintlayout.widget.Group) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[3]
        );
        // The root comes from slot 0 and is kept here because the base class has no field for it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag is cleared after mapBindings has used it to find the view.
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
            // One bit is enough, since nothing else in this class sets flags.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed, so no change can require a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding accepts no variables; every id returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flags; this binding sets no view properties.
            mDirtyFlags = 0;
        }
    }

}
