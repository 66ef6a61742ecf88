/*
 * Binds a requests row by finding its image, footer and button by id and applying each setter
 * straight to its view. No deferred pass is used, so the data binding overrides are empty and
 * hasPendingBindings always returns false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;
import app.profile.actions.BaseView;

/** What the profile asked the member for, with the button that answers it. */
public class ListItemDelegateRequestsV3Binding extends ViewDataBinding {
  public final ImageView ivRequest;
  public final TextView tvFooter;
  public final Button btnAddPhoto;

  public ListItemDelegateRequestsV3Binding(DataBindingComponent component, View root) {
    super(component, root, 0);
    ivRequest = root.findViewById(R.id.iv_request);
    tvFooter = root.findViewById(R.id.tv_footer);
    btnAddPhoto = root.findViewById(R.id.btn_add_photo);
  }

  public static ListItemDelegateRequestsV3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated with the caller's parent and attach flag and wrapped with no binding
    // component.
    return new ListItemDelegateRequestsV3Binding(null, inflater.inflate(R.layout.list_item_delegate_requests_v3, parent, attachToParent));
  }

  public void setListener(BaseView listener) {
    // The lambda captures the listener and calls onAction with the fixed key photoRequest on every
    // click, so the listener must be non-null by the time the button is tapped; a second call
    // replaces the handler.
    btnAddPhoto.setOnClickListener(v -> listener.onAction("photoRequest"));
  }

  public void setFooter(String footer) {
    tvFooter.setText(footer);
  }

  public void setIsMale(boolean isMale) {
    // True shows add_photo_male and false shows add_photo_female.
    ivRequest.setImageResource(isMale ? R.drawable.add_photo_male : R.drawable.add_photo_female);
  }

  @Override protected void executeBindings() { }
  @Override public void invalidateAll() { }
  @Override public boolean hasPendingBindings() { return false; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
