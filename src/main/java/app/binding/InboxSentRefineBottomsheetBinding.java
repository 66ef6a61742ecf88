/*
 * Binds the sent-items refine bottom sheet by looking up a radio group, three radio buttons and a
 * cancel text view on the root and exposing them as final fields. After construction the binding
 * is tagged on the root and dirty, and its pass only resets the flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

public class InboxSentRefineBottomsheetBinding extends ViewDataBinding {
  private long mDirtyFlags = -1L;
  public final RadioGroup radioGroup;
  public final RadioButton radioAll;
  public final RadioButton radioViewed;
  public final RadioButton radioNotViewed;
  public final TextView btnCancel;
  public InboxSentRefineBottomsheetBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 1, null, null));
  }
  private InboxSentRefineBottomsheetBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    ((View) bindings[0]).setTag(null);
    // The lookups finish before setRootTag and invalidateAll, so every field is assigned before
    // any rebind can be scheduled.
    radioGroup = root.findViewById(R.id.radio_group);
    radioAll = root.findViewById(R.id.radio_all);
    radioViewed = root.findViewById(R.id.radio_viewed);
    radioNotViewed = root.findViewById(R.id.radio_not_viewed);
    btnCancel = root.findViewById(R.id.btn_cancel);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * A null component is passed through to the constructor, and the view given is whatever
   * LayoutInflater returns for the chosen attachToParent.
   */
  public static InboxSentRefineBottomsheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new InboxSentRefineBottomsheetBinding(null, inflater.inflate(R.layout.layout_inbox_sent_refine_bottomsheet, parent, attachToParent));
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
