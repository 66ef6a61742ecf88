/*
 * Shared base binding for thumbnail cards. It holds the image view, thumbnail ImageView and
 * overlay view that a subclass finds, and it has no inflate factories of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ThumbnailBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView aciv;

    public final android.widget.ImageView imgThumbNail;

    public final android.view.View overlay;

    /**
     * ThumbnailCardBindingImpl and ThumbnailCardAltBindingImpl both build on this constructor.
     */
    protected ThumbnailBinding(final Object bindingComponent, final View root, final int localFieldCount
        , final androidx.appcompat.widget.AppCompatImageView aciv
        , final android.widget.ImageView imgThumbNail
        , final android.view.View overlay
    ) {
        super(bindingComponent, root, localFieldCount);
        this.aciv = aciv;
        this.imgThumbNail = imgThumbNail;
        this.overlay = overlay;
    }

}
