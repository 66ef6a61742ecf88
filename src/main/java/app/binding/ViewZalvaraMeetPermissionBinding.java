/*
 * Binds the permission-denied banner and picks its description text from the member's gender.
 * mapBindings fills four id slots: the first three go to the base constructor, and the fourth is
 * kept here as tvDeniedDesc. setGender stores the gender, marks the binding dirty and schedules a
 * rebind. executeBindings then clears the flag and sets the description string.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zalvara.android.R;

import databinding.LayoutMeetPermissionDeniedBannerBinding;

public class ViewZalvaraMeetPermissionBinding extends LayoutMeetPermissionDeniedBannerBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_close_dialog, 1);
    sViewsWithIds.put(R.id.card_banner, 2);
    sViewsWithIds.put(R.id.btn_settings, 3);
    sViewsWithIds.put(R.id.tv_denied_desc, 4);
  }
  private long mDirtyFlags = -1L;
  public ViewZalvaraMeetPermissionBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
  }
  private ViewZalvaraMeetPermissionBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (android.widget.ImageView) bindings[1], (com.google.android.material.card.MaterialCardView) bindings[2], (android.widget.Button) bindings[3]);
    // Must be assigned before any rebind runs, because executeBindings writes to this view
    // directly.
    tvDeniedDesc = (android.widget.TextView) bindings[4];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  private com.zalvara.android.ui.profile.detail.data.GenderEnum mGender;
  private android.widget.TextView tvDeniedDesc;
  @Override public void setGender(com.zalvara.android.ui.profile.detail.data.GenderEnum gender) {
    mGender = gender;
    // ORs in bit 1 under the lock so hasPendingBindings turns true; requestRebind then schedules
    // executeBindings.
    synchronized(this) { mDirtyFlags |= 1; }
    requestRebind();
  }
  @Override protected synchronized void executeBindings() {
    mDirtyFlags = 0;
    // Only GenderEnum.FEMALE selects the female string. MALE, any other value and a gender that
    // was never set (null) all get the male string.
    tvDeniedDesc.setText(mGender == com.zalvara.android.ui.profile.detail.data.GenderEnum.FEMALE
        ? R.string.meet_permission_denied_female : R.string.meet_permission_denied_male);
  }
}
