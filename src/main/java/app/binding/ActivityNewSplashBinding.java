/*
 * Binds the splash layout's pager, dots indicator and two buttons to a typed base binding. An id
 * table tells mapBindings which array slot each view goes into, and the constructor passes those
 * slots to the base class in order. There are no variables, so rebinding only clears a flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.zalvara.android.R;

public class ActivityNewSplashBinding extends databinding.ActivityNewSplashBinding {
  /**
   * Each id maps to an array slot; for example, the view with id view_pager lands in slot 1 and is
   * cast to ViewPager. An id missing from the layout leaves its slot null.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.view_pager, 1);
    sViewsWithIds.put(R.id.dots_indicator, 2);
    sViewsWithIds.put(R.id.btn_morph_sign_up, 3);
    sViewsWithIds.put(R.id.btn_morph_login, 4);
  }
  private long mDirtyFlags = -1L;
  public ActivityNewSplashBinding(DataBindingComponent component, View root) {
    // The count of 5 covers the root in slot 0 plus the four ids in the table.
    this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
  }
  private ActivityNewSplashBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (ViewPager) bindings[1], (DotsIndicator) bindings[2],
        (MaterialButton) bindings[3], (MaterialButton) bindings[4]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * Setting the flag to 1 makes hasPendingBindings true until executeBindings resets it.
   */
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
