/*
 * Declares the public views of the onboarding video layout: a player view with styled controls, a
 * thumbnail, a mute button, a loading overlay with a progress bar, a video container and an
 * included countdown timer binding. Instances come from the inflate methods, which inflate that
 * layout resource, or from a subclass that passes already mapped views to the protected
 * constructor, which stores each argument as given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

public abstract class FenteRioOnboardingVideoBinding extends ViewDataBinding {
  public final PlayerView playerView;

  public final StyledPlayerControlView playerControls;

  public final ImageView thumbnailImage;

  public final AppCompatImageView muteButton;

  public final View loadingOverlay;

  public final ProgressBar progressBar;

  public final FrameLayout videoContainer;

  public final CountdownBaseBinding layoutOnboardingTimer;

  protected FenteRioOnboardingVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PlayerView playerView, StyledPlayerControlView playerControls,
      ImageView thumbnailImage, AppCompatImageView muteButton, View loadingOverlay,
      ProgressBar progressBar, FrameLayout videoContainer,
      CountdownBaseBinding layoutOnboardingTimer) {
    // _localFieldCount tells the base how many observable local fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
    this.playerControls = playerControls;
    this.thumbnailImage = thumbnailImage;
    this.muteButton = muteButton;
    this.loadingOverlay = loadingOverlay;
    this.progressBar = progressBar;
    this.videoContainer = videoContainer;
    this.layoutOnboardingTimer = layoutOnboardingTimer;
  }

  public static FenteRioOnboardingVideoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Takes the default binding component and hands off to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @Deprecated
  public static FenteRioOnboardingVideoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // This cast holds only while layout_zalvara_live_onboarding_video inflates to a
    // FenteRioOnboardingVideoBinding subclass.
    return (FenteRioOnboardingVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_zalvara_live_onboarding_video, root, attachToRoot, component);
  }
}
