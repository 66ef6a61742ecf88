/*
 * Binds a video player layout with no variables or includes: it maps eight slots, passes seven of
 * them to PlayerLayerBinding, and keeps the root ConstraintLayout from slot 0. Its one dirty flag
 * is set to 1 by invalidateAll and cleared by executeBindings, which has nothing else to update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;

public class VideoPlayerBinding2 extends PlayerLayerBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIds;

    static {
        // Fills slots 1 to 7; the private constructor reads them in a different order than listed
        // here.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.exoplayer, 1);
        viewIds.put(R.id.img_thumb_nail, 2);
        viewIds.put(R.id.overlay, 3);
        viewIds.put(R.id.aciv, 4);
        viewIds.put(R.id.pb_buffering, 5);
        viewIds.put(R.id.imageView_back_arrow, 6);
        viewIds.put(R.id.controls, 7);
    }

    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public VideoPlayerBinding2(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0 plus the seven ids in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIds));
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

    private VideoPlayerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts by slot: slot 1 becomes exoPlayer, slot 4 acivView, slot 7 controlsGroup and slot
        // 5 bufferingProgress; each cast must match the view type at that slot, or construction
        // fails with a ClassCastException.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.constraintlayout.widget.Group) bindings[7]
                , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[2]
                , (android.view.View) bindings[3]
                , (android.widget.ProgressBar) bindings[5]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout used so mapBindings could find the root.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Called after the root tag is set, leaving the flag at 1 until the first executeBindings.
        invalidateAll();
    }

}
