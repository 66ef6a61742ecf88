/*
 * Binds the more-matches screen: it exposes a SwipeRefreshLayout and a RecyclerView found by id
 * under the root and offers an inflate helper that creates the view tree and wraps it; nothing
 * else is bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.patelshaadi.android.R;

public class FragmentMoreMatchesBinding extends ViewDataBinding {
  private long mDirtyFlags = -1L;
  public final SwipeRefreshLayout swipeRefreshLayout;
  public final RecyclerView recyclerView;
  public FragmentMoreMatchesBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 1, null, null));
  }
  private FragmentMoreMatchesBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    ((View) bindings[0]).setTag(null);
    // These searches run after slot 0's tag is cleared; each is null if its id is absent.
    swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
    recyclerView = root.findViewById(R.id.recycler_view);
    setRootTag(root);
    invalidateAll();
  }
  public static FragmentMoreMatchesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent for layout params; the root is added
    // by hand afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_more_matches, parent, false);
    if (attachToParent) parent.addView(root);
    // Wraps the root with a null component, the same as the public constructor would receive from
    // a plain call.
    return new FragmentMoreMatchesBinding(null, root);
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
