/*
 * Binds a refine-options panel by exposing its listing subtitle, sub-header, refine button and
 * switch-to-stack button as public fields. The layout binds no variables, so a rebind pass only
 * resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;

public class MatchesPreferencesRefineOptionsBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_listing_subtitle, 1);
    sViewsWithIds.put(R.id.tv_sub_header, 2);
    sViewsWithIds.put(R.id.btn_refine, 3);
    sViewsWithIds.put(R.id.btn_switch_to_stack, 4);
  }
  public final TextView tvListingSubtitle;
  public final TextView tvSubHeader;
  public final Button btnRefine;
  public final Button btnSwitchToStack;
  private long mDirtyFlags = -1L;
  public MatchesPreferencesRefineOptionsBinding(DataBindingComponent component, View root) {
    // The count of 5 is the root plus the four ids in the table, each view landing in the slot the
    // table assigns, from tv_listing_subtitle at 1 to btn_switch_to_stack at 4.
    this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
  }
  private MatchesPreferencesRefineOptionsBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    // Each cast index must match its entry in sViewsWithIds, or a field would receive the wrong
    // view.
    tvListingSubtitle = (TextView) bindings[1];
    tvSubHeader = (TextView) bindings[2];
    btnRefine = (Button) bindings[3];
    btnSwitchToStack = (Button) bindings[4];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // This queues the first pass, which here only sets the flag back to 0.
    invalidateAll();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
