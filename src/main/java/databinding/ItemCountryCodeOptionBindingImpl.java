/*
 * Fills a country-code row from a Selection: setItem stores the item, sets the dirty bit and asks
 * for a rebind, and executeBindings later writes the country and code into the TextView.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.patelshaadi.android.R;

import countryselection.Selection;

public class ItemCountryCodeOptionBindingImpl extends databinding.ItemCountryCodeOptionBinding {
  /**
   * Maps the text view's id to slot 1, so mapBindings with two slots yields the root at 0 and the
   * TextView at 1.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_country_code, 1);
  }
  private long mDirtyFlags = -1L;
  public ItemCountryCodeOptionBindingImpl(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
  }
  private ItemCountryCodeOptionBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (android.widget.TextView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override public void setItem(Selection item) {
    this.mItem = item;
    synchronized(this) { mDirtyFlags |= 0x1L; }
    requestRebind();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected void executeBindings() {
    synchronized(this) { mDirtyFlags = 0; }
    // Runs only for a non-null item and otherwise leaves the old text in place; a country Canada
    // with code +1 shows as Canada (+1).
    if (mItem != null) TextViewBindingAdapter.setText(tvCountryCode, mItem.getCountry() + " (" + mItem.getCode() + ")");
  }
}
