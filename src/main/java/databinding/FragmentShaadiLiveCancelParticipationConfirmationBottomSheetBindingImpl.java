/*
 * Looks up a description text and three buttons by id and passes them, cast, to the parent
 * binding's constructor; no values are bound, so the rest only sets and clears a single dirty
 * flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.patelshaadi.android.R;

public class FragmentShaadiLiveCancelParticipationConfirmationBottomSheetBindingImpl extends binding.FragmentShaadiLiveCancelParticipationConfirmationBottomSheetBinding {
  /**
   * Id to slot: tv_description 1, btn_yes 2, btn_no 3, btn_later 4; slot 0 is the root, hence five
   * slots in mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_description, 1);
    sViewsWithIds.put(R.id.btn_yes, 2);
    sViewsWithIds.put(R.id.btn_no, 3);
    sViewsWithIds.put(R.id.btn_later, 4);
  }
  private long mDirtyFlags = -1L;
  public FragmentShaadiLiveCancelParticipationConfirmationBottomSheetBindingImpl(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
  }
  private FragmentShaadiLiveCancelParticipationConfirmationBottomSheetBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0,
        (android.widget.TextView) bindings[1],
        (android.widget.Button) bindings[2],
        (android.widget.Button) bindings[3],
        (android.widget.Button) bindings[4]);
    ((View) bindings[0]).setTag(null);
    // Runs after the root's tag was cleared, storing this binding on the root so the view can lead
    // back to it.
    setRootTag(root);
    invalidateAll();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
