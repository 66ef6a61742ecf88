/*
 * Binds a thumbnail card with a CardView root. mapBindings fills four slots, the image, thumbnail
 * and overlay views go to ThumbnailBinding, and the card itself is kept in a private field. With
 * no observed fields and no variables, the only state is mDirtyFlags, which invalidateAll sets to
 * 1 before requesting a rebind and executeBindings resets to 0. hasPendingBindings is true while
 * it is nonzero. The id table and slot layout match ThumbnailCardAltBindingImpl.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;

public class ThumbnailCardBindingImpl extends ThumbnailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final CardView cardView;

    static {
        // Without includes, mapBindings needs only the id-to-slot table; slot 0 is the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_thumb_nail, 1);
        sViewsWithIds.put(R.id.overlay, 2);
        sViewsWithIds.put(R.id.aciv, 3);
    }

    /**
     * Starts with every bit set, so a fresh binding reports pending work.
     */
    private long mDirtyFlags = -1L;

    public ThumbnailCardBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
                                    final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ThumbnailCardBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
                                     final View root, final Object[] bindings) {
        // localFieldCount is 0. The arguments follow the ThumbnailBinding parameter order, so slot
        // 3 is passed first.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.view.View) bindings[2]
        );
        // Slot 0 holds the CardView root; its tag is cleared after mapBindings has located it.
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
            // A single bit suffices, since nothing else in this class sets flags.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
