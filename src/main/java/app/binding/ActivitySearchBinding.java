/*
 * Maps the search screen's views into slots and hands them, grouped, to the superclass
 * constructor, which holds them; this class binds no variables. The static table ties each view id
 * to a slot, and mapBindings fills a ten-slot array from the inflated tree. The private
 * constructor casts each slot to the type the superclass expects, so a view of another type in the
 * layout fails with ClassCastException during construction.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.patelshaadi.android.R;

public class ActivitySearchBinding extends bindings.ActivitySearchBinding {
  /**
   * Slot 0 is the root, so ids start at 1; an index changed here must also be changed in the casts
   * in the constructor below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.search_field, 1);
    sViewsWithIds.put(R.id.search_input, 2);
    sViewsWithIds.put(R.id.search_close, 3);
    sViewsWithIds.put(R.id.empty_state, 4);
    sViewsWithIds.put(R.id.empty_state_text, 5);
    sViewsWithIds.put(R.id.error_state, 6);
    sViewsWithIds.put(R.id.error_state_text, 7);
    sViewsWithIds.put(R.id.search_progress, 8);
    sViewsWithIds.put(R.id.search_results, 9);
  }
  private long mDirtyFlags = -1L;
  public ActivitySearchBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 10, null, sViewsWithIds));
  }
  private ActivitySearchBinding(DataBindingComponent component, View root, Object[] bindings) {
    // The root must be a DrawerLayout. Slots 4–5 and 6–7 form two State objects of the same shape,
    // the first from the empty views and the second from the error views.
    super(component, root, 0,
        (DrawerLayout) bindings[0],
        new Field((View) bindings[1], (EditText) bindings[2], (ImageView) bindings[3]),
        new State((View) bindings[4], (TextView) bindings[5]),
        new State((View) bindings[6], (TextView) bindings[7]),
        (ProgressBar) bindings[8],
        (RecyclerView) bindings[9]);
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
