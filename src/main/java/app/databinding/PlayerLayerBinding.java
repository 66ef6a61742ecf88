/*
 * Abstract holder for a video player layout: an ExoPlayer PlayerView, thumbnail and overlay image
 * views, an AppCompat image view, a ConstraintLayout Group and a buffering ProgressBar. A subclass
 * locates these views and passes them to the constructor, which stores them in public final fields
 * for callers to drive playback state and visibility.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class PlayerLayerBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView acivView;

    /**
     * A ConstraintLayout Group, so setting its visibility applies to every view it references.
     */
    public final androidx.constraintlayout.widget.Group controlsGroup;

    public final com.google.android.exoplayer2.ui.PlayerView exoPlayer;

    public final android.widget.ImageView thumbNail;

    public final android.widget.ImageView overlay;

    public final android.widget.ProgressBar bufferingProgress;

    protected PlayerLayerBinding(Object bindingComponent, android.view.View root, int localFieldCount
            , androidx.appcompat.widget.AppCompatImageView acivView
            , androidx.constraintlayout.widget.Group controlsGroup
            , com.google.android.exoplayer2.ui.PlayerView exoPlayer
            , android.widget.ImageView thumbNail
            , android.widget.ImageView overlay
            , android.view.View view
            , android.widget.ProgressBar bufferingProgress
    ) {
        super(bindingComponent, root, localFieldCount);
        this.acivView = acivView;
        this.controlsGroup = controlsGroup;
        this.exoPlayer = exoPlayer;
        this.thumbNail = thumbNail;
        this.overlay = overlay;
        this.bufferingProgress = bufferingProgress;
    }

}
