/*
 * Binds ten named views of a contextual-photo layout to the fields of its superclass. mapBindings
 * places each view found by id into a numbered slot, and the constructor passes the slots on in
 * order; the binding has no variables, so rebinds only clear the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding.ContextualPhotoBinding;
import com.patelshaadi.android.R;

public class LayoutContextualPhotoBindingImpl extends ContextualPhotoBinding {
  /**
   * Maps each view id to its index in the bindings array. Indices 1 to 10 are used here, and index
   * 0 belongs to the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.header_text, 1);
    sViewsWithIds.put(R.id.profile_image, 2);
    sViewsWithIds.put(R.id.opposite_image, 3);
    sViewsWithIds.put(R.id.display_name, 4);
    sViewsWithIds.put(R.id.name_message, 5);
    sViewsWithIds.put(R.id.gender_message, 6);
    sViewsWithIds.put(R.id.camera_button, 7);
    sViewsWithIds.put(R.id.gallery_button, 8);
    sViewsWithIds.put(R.id.facebook_button, 9);
    sViewsWithIds.put(R.id.close_button, 10);
  }
  private long mDirtyFlags = -1L;
  public LayoutContextualPhotoBindingImpl(DataBindingComponent component, View root) {
    // Allocates 11 slots, one for the root plus ten ids from sViewsWithIds. A slot stays null when
    // no view in the layout carries that id.
    this(component, root, mapBindings(component, root, 11, null, sViewsWithIds));
  }
  private LayoutContextualPhotoBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Each cast must match the slot number set in the static block. For example, bindings[7] holds
    // the camera_button view and is passed as the seventh view argument.
    super(component, root, 0, (TextView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (TextView) bindings[4],
        (TextView) bindings[5], (TextView) bindings[6], (Button) bindings[7], (Button) bindings[8], (Button) bindings[9], (View) bindings[10]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  /**
   * Only clears the flag, because the ten views are handed to the superclass once in the
   * constructor and nothing is bound on later passes.
   */
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
