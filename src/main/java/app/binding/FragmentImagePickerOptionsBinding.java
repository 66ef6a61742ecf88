/*
 * Fills in the image picker options binding declared in the parent class: four child views are
 * found through a static id-to-slot map, handed to the superclass constructor, and the root is
 * tagged and invalidated.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zalvara.android.R;

public class FragmentImagePickerOptionsBinding extends databinding.FragmentImagePickerOptionsBinding {
  /**
   * Maps camera, gallery, facebook and btn_cancel to slots 1 to 4; slot 0 stays for the root, so
   * mapBindings is asked for 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.camera, 1);
    sViewsWithIds.put(R.id.gallery, 2);
    sViewsWithIds.put(R.id.facebook, 3);
    sViewsWithIds.put(R.id.btn_cancel, 4);
  }
  private long mDirtyFlags = -1L;
  public FragmentImagePickerOptionsBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
  }
  private FragmentImagePickerOptionsBinding(DataBindingComponent component, View root, Object[] bindings) {
    // Slot order matters: the parent receives slots 1 to 4 in that id order, and a slot stays null
    // if its id is absent.
    super(component, root, 0, (View) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
