/*
 * Abstract data-binding base that keeps four views of the activation banner in final fields, which
 * a subclass sets once through the protected constructor. inflate asks DataBindingUtil to create
 * the binding for the layout resource and returns it as this type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;

/** Holds the meet activation banner's views. */
public abstract class LayoutMeetActivationBannerBinding extends ViewDataBinding {
  public final android.widget.ImageView ivCloseDialog;
  public final com.google.android.material.card.MaterialCardView cardBanner;
  public final android.widget.Button btnActivate;
  public final androidx.constraintlayout.widget.Group groupActivate;

  /**
   * localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
   * from it.
   */
  protected LayoutMeetActivationBannerBinding(Object component, View root, int localFieldCount, android.widget.ImageView ivCloseDialog, com.google.android.material.card.MaterialCardView cardBanner, android.widget.Button btnActivate, androidx.constraintlayout.widget.Group groupActivate) {
    super(component, root, localFieldCount);
    this.ivCloseDialog = ivCloseDialog;
    this.cardBanner = cardBanner;
    this.btnActivate = btnActivate;
    this.groupActivate = groupActivate;
  }

  public static LayoutMeetActivationBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // With a non-null root, the inflated view takes its layout params from root, and it is added
    // to root only when attachToRoot is true.
    return DataBindingUtil.inflate(inflater, R.layout.layout_zalvara_meet_activate_video_call, root, attachToRoot);
  }
}
