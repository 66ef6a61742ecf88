/*
 * Holds typed references to the views of a camera screen layout: a camera view, a fragment
 * container and three frame layouts named for progress, preview and overlay. The protected
 * constructor means only a subclass can create it. That subclass locates each view and passes it
 * in, and the view is stored once in a final field. Callers then reach the views directly without
 * looking them up.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.zalvara.android.zalvara_live.presentation.camera_view.CameraView;

@SuppressWarnings("unchecked")
public abstract class CameraScreenBinding extends ViewDataBinding {
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout progressOverlay;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final FrameLayout overlayContainer;

  protected CameraScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraView cameraView, FragmentContainerView fragmentContainer, FrameLayout progressOverlay,
      FrameLayout previewContainer, FrameLayout overlayContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraView = cameraView;
    this.fragmentContainer = fragmentContainer;
    this.progressOverlay = progressOverlay;
    this.previewContainer = previewContainer;
    this.overlayContainer = overlayContainer;
  }
}
