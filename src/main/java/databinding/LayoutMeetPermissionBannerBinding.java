/*
 * Abstract data-binding base for the permission banner: a subclass supplies the cancel icon, the
 * card and the allow button, and implements setCallType. inflate creates the binding for the
 * layout resource through DataBindingUtil.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;
import com.zalvara.android.ui.chat.meet.receivers.CallType;

/** Holds the meet permission banner's views; the call type picks its text. */
public abstract class LayoutMeetPermissionBannerBinding extends ViewDataBinding {
  public final android.widget.ImageView ivCancel;
  public final com.google.android.material.card.MaterialCardView cardBanner;
  public final android.widget.Button btnAllow;

  protected LayoutMeetPermissionBannerBinding(Object component, View root, int localFieldCount, android.widget.ImageView ivCancel, com.google.android.material.card.MaterialCardView cardBanner, android.widget.Button btnAllow) {
    super(component, root, localFieldCount);
    this.ivCancel = ivCancel;
    this.cardBanner = cardBanner;
    this.btnAllow = btnAllow;
  }

  /**
   * Abstract here; how the call type reaches the views is left to the subclass.
   */
  public abstract void setCallType(CallType callType);

  public static LayoutMeetPermissionBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The generic result of DataBindingUtil.inflate is returned as this type, so the resource must
    // be bound to a subclass of it.
    return DataBindingUtil.inflate(inflater, R.layout.layout_zalvara_meet_permission_banner_voice, root, attachToRoot);
  }
}
