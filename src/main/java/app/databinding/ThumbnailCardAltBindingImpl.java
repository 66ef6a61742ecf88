/*
 * Binds a thumbnail card layout whose root is a CardView. It maps four slots and passes the image,
 * thumbnail and overlay views to ThumbnailBinding. It observes nothing and accepts no variables,
 * so its only state is mDirtyFlags: invalidateAll sets it to 1 and requests a rebind,
 * executeBindings sets it back to 0, and hasPendingBindings reports whether it is nonzero.
 * ThumbnailCardBindingImpl uses the same id table and slot layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;

public class ThumbnailCardAltBindingImpl extends ThumbnailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final CardView cardView;

    static {
        // There are no included layouts; the three ids below give slots 1 to 3, and the CardView
        // root takes slot 0.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_thumb_nail, 1);
        sViewsWithIds.put(R.id.overlay, 2);
        sViewsWithIds.put(R.id.aciv, 3);
    }

    /**
     * All bits are set until the first executeBindings, so the binding starts pending.
     */
    private long mDirtyFlags = -1L;

    public ThumbnailCardAltBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
                                       final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ThumbnailCardAltBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
                                        final View root, final Object[] bindings) {
        // Slot 3 (aciv) comes first to match the parameter order of ThumbnailBinding, not the slot
        // order.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.view.View) bindings[2]
        );
        // The CardView root is kept here because the base class has no field for it; its
        // mapBindings tag is then cleared.
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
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
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flags; no view values are bound.
            mDirtyFlags = 0;
        }
    }

}
