/*
 * Binds the photo-upload layout to an upload view model: setViewModel stores the model and
 * schedules a rebind, and executeBindings then routes the camera, Facebook and gallery clicks to
 * the model. The add-photo image and skip button are public fields that get no listeners here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

import melnolor.intent.MelnoLorUploadViewModel;

public class MelnoLorUploadBinding extends ViewDataBinding {
  private long mDirtyFlags = -1L;
  public final ImageView addPhotoImage;
  public final View skipButton;
  private final View camera;
  private final View facebook;
  private final View gallery;
  /**
   * Written by setViewModel; executeBindings copies it inside the lock before wiring listeners.
   */
  private MelnoLorUploadViewModel mViewModel;
  public MelnoLorUploadBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 1, null, null));
  }
  private MelnoLorUploadBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    ((View) bindings[0]).setTag(null);
    addPhotoImage = root.findViewById(R.id.add_photo_image);
    skipButton = root.findViewById(R.id.skip_button);
    camera = root.findViewById(R.id.upload_camera);
    facebook = root.findViewById(R.id.upload_facebook);
    gallery = root.findViewById(R.id.upload_gallery);
    setRootTag(root);
    invalidateAll();
  }
  /** The three sources pick the view model's steps: camera, Facebook, gallery. */
  public void setViewModel(MelnoLorUploadViewModel viewModel) {
    mViewModel = viewModel;
    // Bit 1 is the only flag, the same one invalidateAll sets, so any rebind reattaches all three
    // listeners.
    synchronized(this) { mDirtyFlags |= 1; }
    requestRebind();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  /**
   * Returns false for every id, so the view model can only be supplied through setViewModel.
   */
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected void executeBindings() {
    MelnoLorUploadViewModel viewModel;
    synchronized(this) { mDirtyFlags = 0; viewModel = mViewModel; }
    // With no model yet nothing is wired, and listeners set by an earlier rebind stay in place.
    if (viewModel == null) return;
    camera.setOnClickListener(v -> viewModel.selectFirstStep());
    facebook.setOnClickListener(v -> viewModel.selectSecondStep());
    gallery.setOnClickListener(v -> viewModel.selectThirdStep());
  }
}
