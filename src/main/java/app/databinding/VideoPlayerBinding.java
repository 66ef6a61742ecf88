/*
 * Holds references to a video player layout: an ExoPlayer player view and styled control view, a
 * thumbnail, a fullscreen button, a shutter view, a progress bar, the player container, a controls
 * row and a nested countdown timer binding. Every constructor argument is stored unchanged in a
 * final field, so the fields are exactly the views the subclass located.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

@SuppressWarnings("unchecked")
public abstract class VideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final StyledPlayerControlView playerControls;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final AppCompatImageView fullscreenButton;

  @NonNull
  public final View shutterView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final LinearLayoutCompat controlsLayout;

  /**
   * A nested binding for the included countdown layout, not a view; its root is reached through
   * getRoot().
   */
  @NonNull
  public final CountdownBaseBinding timerLayout;

  protected VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView playerView, StyledPlayerControlView playerControls, ImageView thumbnail,
      AppCompatImageView fullscreenButton, View shutterView, ProgressBar progressBar,
      FrameLayout playerContainer, LinearLayoutCompat controlsLayout,
      CountdownBaseBinding timerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
    this.playerControls = playerControls;
    this.thumbnail = thumbnail;
    this.fullscreenButton = fullscreenButton;
    this.shutterView = shutterView;
    this.progressBar = progressBar;
    this.playerContainer = playerContainer;
    this.controlsLayout = controlsLayout;
    this.timerLayout = timerLayout;
  }
}
