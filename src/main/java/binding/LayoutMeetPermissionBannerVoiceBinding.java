/*
 * Binds a permission banner whose title depends on the call type. Three mapped views go to the
 * LayoutMeetPermissionBannerBinding constructor, a fourth is kept here, and setCallType triggers a
 * pass that picks the title string.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zalvara.android.R;

import databinding.LayoutMeetPermissionBannerBinding;

public class LayoutMeetPermissionBannerVoiceBinding extends LayoutMeetPermissionBannerBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_cancel, 1);
    sViewsWithIds.put(R.id.card_banner, 2);
    sViewsWithIds.put(R.id.btn_allow, 3);
    sViewsWithIds.put(R.id.tv_permission_title, 4);
  }
  private long mDirtyFlags = -1L;
  public LayoutMeetPermissionBannerVoiceBinding(DataBindingComponent component, View root) {
    // Five slots: the root in slot 0 and the four ids above in slots 1 to 4.
    this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
  }
  private LayoutMeetPermissionBannerVoiceBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (android.widget.ImageView) bindings[1], (com.google.android.material.card.MaterialCardView) bindings[2], (android.widget.Button) bindings[3]);
    // Assigned before invalidateAll, so the pass that call schedules finds the title view already
    // set.
    tvPermissionTitle = (android.widget.TextView) bindings[4];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  private com.zalvara.android.ui.chat.meet.receivers.CallType mCallType;
  private android.widget.TextView tvPermissionTitle;
  /**
   * Stores the type and raises dirty bit 1. The title changes only when the requested pass runs.
   */
  @Override public void setCallType(com.zalvara.android.ui.chat.meet.receivers.CallType callType) {
    mCallType = callType;
    synchronized(this) { mDirtyFlags |= 1; }
    requestRebind();
  }
  @Override protected synchronized void executeBindings() {
    mDirtyFlags = 0;
    // Only Video selects the video string. Any other value, null included because == is used,
    // falls through to the voice string.
    tvPermissionTitle.setText(mCallType == com.zalvara.android.ui.chat.meet.receivers.CallType.Video
        ? R.string.meet_permission_video : R.string.meet_permission_voice);
  }
}
