/*
 * Binds the profile list container layout and exposes a TabLayout and a ViewPager, which are found
 * with findViewById after mapping rather than through an id table. inflate inflates the layout
 * with the given parent and attach flag and wraps the result with no binding component. There are
 * no variables, so executeBindings only clears the dirty bitmask.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.patelshaadi.android.R;

public class FragmentProfileListContainerBinding extends ViewDataBinding {
  private long mDirtyFlags = -1L;
  public final TabLayout tabs;
  public final ViewPager viewPager;
  public FragmentProfileListContainerBinding(DataBindingComponent component, View root) {
    // With a count of 1 and no id table, mapBindings fills only the root slot, so the two child
    // views are not in the array.
    this(component, root, mapBindings(component, root, 1, null, null));
  }
  private FragmentProfileListContainerBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    ((View) bindings[0]).setTag(null);
    // Searches the tree under root by id; if the id is not found, the field is left null instead
    // of failing here.
    tabs = root.findViewById(R.id.tabs);
    viewPager = root.findViewById(R.id.view_pager);
    setRootTag(root);
    invalidateAll();
  }
  public static FragmentProfileListContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passes a null component. When attachToParent is true and parent is non-null, the inflater
    // returns parent, so parent becomes the root that this binding wraps.
    return new FragmentProfileListContainerBinding(null, inflater.inflate(R.layout.fragment_profile_list_container, parent, attachToParent));
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
