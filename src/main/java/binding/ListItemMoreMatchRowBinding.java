/*
 * Binds a list row made of a title, a "view all" text, a message text, a progress bar and a nested
 * RecyclerView, looking each one up by id on the root view. No binding variables exist, so callers
 * drive the row through the public view fields, and a rebind only clears the dirty flag.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.patelshaadi.android.R;

public class ListItemMoreMatchRowBinding extends ViewDataBinding {
  /**
   * Starts with every bit set so the binding reads as pending; the constructor's invalidateAll
   * then narrows it to 1.
   */
  private long mDirtyFlags = -1L;
  public final TextView tvTitle;
  public final TextView tvViewAll;
  public final TextView tvMessage;
  public final ProgressBar progress;
  public final RecyclerView rvProfiles;
  public ListItemMoreMatchRowBinding(DataBindingComponent component, View root) {
    // One slot and no include or id tables, so mapBindings puts only the root view into
    // bindings[0].
    this(component, root, mapBindings(component, root, 1, null, null));
  }
  private ListItemMoreMatchRowBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    ((View) bindings[0]).setTag(null);
    // The child views come from findViewById on the root, not from the bindings array.
    tvTitle = root.findViewById(R.id.tv_title);
    tvViewAll = root.findViewById(R.id.tv_view_all);
    tvMessage = root.findViewById(R.id.tv_message);
    progress = root.findViewById(R.id.progress);
    rvProfiles = root.findViewById(R.id.rv_profiles);
    setRootTag(root);
    invalidateAll();
  }
  public static ListItemMoreMatchRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new ListItemMoreMatchRowBinding(null, inflater.inflate(R.layout.list_item_more_match_row, parent, attachToParent));
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  /**
   * There are no expressions to evaluate, so running the bindings just marks the state clean.
   */
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
