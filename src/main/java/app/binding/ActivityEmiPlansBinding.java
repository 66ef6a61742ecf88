/*
 * Binds a layout holding a bank title, a plan list and a footer, which are found through an id
 * table and cast into typed fields. Like the other bindings here it has no variables, so its
 * rebind pass only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvara.android.R;

public class ActivityEmiPlansBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.bank_title, 1);
    sViewsWithIds.put(R.id.emi_plans_list, 2);
    sViewsWithIds.put(R.id.footer, 3);
  }
  public final TextView bankTitle;
  public final RecyclerView emiPlansList;
  public final View footer;
  private long mDirtyFlags = -1L;
  public ActivityEmiPlansBinding(DataBindingComponent component, View root) {
    // Four slots: the root at 0, then bank_title, emi_plans_list and footer at 1 to 3, as the
    // static table assigns.
    this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
  }
  private ActivityEmiPlansBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    bankTitle = (TextView) bindings[1];
    emiPlansList = (RecyclerView) bindings[2];
    // The footer is kept as a plain View, so any view type in the layout fits this cast.
    footer = (View) bindings[3];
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
