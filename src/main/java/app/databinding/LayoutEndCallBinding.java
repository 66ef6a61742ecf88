/*
 * Declares the public views of the end-call layout: two buttons, a loading card, the included
 * semi-transparent background binding, an inner frame and the description text. The constructor
 * also receives a warning image and a heading text but keeps neither, so callers can't reach them
 * through this type. The inflate methods build it from the end-call layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;
import com.google.android.material.card.MaterialCardView;

public abstract class LayoutEndCallBinding extends ViewDataBinding {
  public final Button btnCancel;

  public final Button btnConfirm;

  public final MaterialCardView cvLoadingState;

  public final LeaveSemiTransparentBackgroundBinding leaveBackgroundInclude;

  public final FrameLayout rootContainer;

  public final TextView tvEndCallDesc;

  protected LayoutEndCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView acivWarning, Button btnCancel, Button btnConfirm,
      MaterialCardView cvLoadingState, LeaveSemiTransparentBackgroundBinding leaveBackgroundInclude,
      FrameLayout rootContainer, TextView tvEndCallDesc, TextView tvEndCallHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cvLoadingState = cvLoadingState;
    this.leaveBackgroundInclude = leaveBackgroundInclude;
    this.rootContainer = rootContainer;
    this.tvEndCallDesc = tvEndCallDesc;
  }

  public static LayoutEndCallBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The default component is fetched here, then the four-argument overload inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @Deprecated
  public static LayoutEndCallBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast holds as long as the layout's binding class derives from this type.
    return (LayoutEndCallBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_end_call, root, attachToRoot, component);
  }
}
