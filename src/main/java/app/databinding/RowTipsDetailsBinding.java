/*
 * Exposes the heading and sub-heading text views of the tips detail row, created from that row
 * layout by the inflate methods or by a subclass through the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;

public abstract class RowTipsDetailsBinding extends ViewDataBinding {
  public final TextView tvHeading;

  public final TextView tvSubHeading;

  protected RowTipsDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvHeading, TextView tvSubHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHeading = tvHeading;
    this.tvSubHeading = tvSubHeading;
  }

  public static RowTipsDetailsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default binding component and calls the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @Deprecated
  public static RowTipsDetailsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Returns whatever binding the library makes for the row layout, cast to this type.
    return (RowTipsDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_row_tips_details, root, attachToRoot, component);
  }
}
