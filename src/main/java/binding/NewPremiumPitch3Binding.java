/*
 * Binds a layout whose views are looked up by id directly rather than through the mapped bindings
 * array. It exposes three text views, two plain views and a nested binding built around one
 * sub-view. A static inflate creates the layout and wraps it with no binding component. There are
 * no variables, so rebinding only clears the dirty flag.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.LayoutBottomsheetAvatarViewBinding;
import com.patelshaadi.android.R;

public class NewPremiumPitch3Binding extends ViewDataBinding {
  public final TextView tvAdvisory;
  public final TextView tvContactNumber;
  public final TextView tvLabel;
  public final View btnViewPlan;
  public final View btnCancel;
  public final LayoutBottomsheetAvatarViewBinding profilePicContainer;
  private long mDirtyFlags = -1L;
  public NewPremiumPitch3Binding(DataBindingComponent component, View root) {
    // Only slot 0 is requested, since the named views are found by findViewById in the private
    // constructor rather than through an id-to-slot table.
    this(component, root, mapBindings(component, root, 1, null, null));
  }
  private NewPremiumPitch3Binding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    tvAdvisory = root.findViewById(R.id.tv_advisory);
    tvContactNumber = root.findViewById(R.id.tv_contact_number);
    tvLabel = root.findViewById(R.id.tv_label);
    btnViewPlan = root.findViewById(R.id.btn_view_plan);
    btnCancel = root.findViewById(R.id.btn_cancel);
    // The nested binding gets the same component and the sub-view found by id. Every final field
    // is set before setRootTag and invalidateAll, so all of them exist before the first rebind is
    // requested.
    profilePicContainer = new LayoutBottomsheetAvatarViewBinding(component, root.findViewById(R.id.profile_pic_container));
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  public static NewPremiumPitch3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passes null as the component, so both this binding and its nested binding are built without
    // one when created through this path.
    return new NewPremiumPitch3Binding(null, inflater.inflate(R.layout.layout_new_premium_pitch3, parent, attachToParent));
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
