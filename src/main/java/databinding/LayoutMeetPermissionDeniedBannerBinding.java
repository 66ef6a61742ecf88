/*
 * Abstract data-binding base for the permission-denied banner, holding its close icon, card and
 * settings button. A subclass fills these fields through the protected constructor and implements
 * setGender, and inflate builds the binding for the layout resource through DataBindingUtil.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;
import com.zalvara.android.ui.profile.detail.data.GenderEnum;

/** Holds the meet permission-denied banner's views; the member's gender picks its text. */
public abstract class LayoutMeetPermissionDeniedBannerBinding extends ViewDataBinding {
  public final android.widget.ImageView ivCloseDialog;
  public final com.google.android.material.card.MaterialCardView cardBanner;
  public final android.widget.Button btnSettings;

  /**
   * Each view is stored once; the fields are final and cannot be swapped later.
   */
  protected LayoutMeetPermissionDeniedBannerBinding(Object component, View root, int localFieldCount, android.widget.ImageView ivCloseDialog, com.google.android.material.card.MaterialCardView cardBanner, android.widget.Button btnSettings) {
    super(component, root, localFieldCount);
    this.ivCloseDialog = ivCloseDialog;
    this.cardBanner = cardBanner;
    this.btnSettings = btnSettings;
  }

  /**
   * No body here; the subclass decides how the gender value changes the banner.
   */
  public abstract void setGender(GenderEnum gender);

  public static LayoutMeetPermissionDeniedBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.view_zalvara_meet_permission, root, attachToRoot);
  }
}
