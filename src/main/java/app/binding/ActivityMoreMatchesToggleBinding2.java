/*
 * Feeds two Boolean values into the most-preferred switch and its hint. Each setter stores its
 * value, sets one dirty bit and asks for a rebind. executeBindings then takes and clears the bits
 * under the lock and updates only the views whose bit was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.patelshaadi.android.R;

public class ActivityMoreMatchesToggleBinding2 extends ActivityMoreMatchesToggleBinding {
  /**
   * Gives each view id its slot in the array from mapBindings; slot 0 is the root, so ids start at
   * 1.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.most_preferred_layout, 2);
    sViewsWithIds.put(R.id.most_preferred_switch, 3);
    sViewsWithIds.put(R.id.most_preferred_hint, 4);
  }
  private long mDirtyFlags = -1L;
  public ActivityMoreMatchesToggleBinding2(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
  }
  private ActivityMoreMatchesToggleBinding2(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (Toolbar) bindings[1], (View) bindings[2], (SwitchCompat) bindings[3], (TextView) bindings[4]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override public void setToggleState(Boolean toggleState) {
    mToggleState = toggleState;
    synchronized(this) { mDirtyFlags |= 1; }
    requestRebind();
  }
  @Override public void setToggleEnabled(Boolean toggleEnabled) {
    mToggleEnabled = toggleEnabled;
    synchronized(this) { mDirtyFlags |= 2; }
    requestRebind();
  }
  /**
   * 3 sets both bits, so the next pass reapplies the switch state and the hint visibility.
   */
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 3; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected void executeBindings() {
    long dirtyFlags;
    // Taking a copy and zeroing under the lock means a setter that runs during the pass keeps its
    // bit for the following pass.
    synchronized(this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    // A null state is never unboxed into setChecked; with flags 3 and a null state, the switch
    // keeps its current checked value.
    if ((dirtyFlags & 1) != 0 && mToggleState != null) mostPreferredSwitch.setChecked(mToggleState);
    // Only Boolean.TRUE shows the hint, and false or null sets it to GONE.
    if ((dirtyFlags & 2) != 0) mostPreferredHint.setVisibility(Boolean.TRUE.equals(mToggleEnabled) ? View.VISIBLE : View.GONE);
  }
}
