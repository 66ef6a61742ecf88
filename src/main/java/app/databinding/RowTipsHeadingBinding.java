/*
 * Exposes the heading text view of the tips heading row; the inflate methods build it from that
 * row layout, and subclasses supply the view through the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;

public abstract class RowTipsHeadingBinding extends ViewDataBinding {
  public final TextView tvHeading;

  protected RowTipsHeadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHeading = tvHeading;
  }

  public static RowTipsHeadingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default binding component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @Deprecated
  public static RowTipsHeadingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal returns the library's binding for the layout, cast to this type.
    return (RowTipsHeadingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_row_tips_heading, root, attachToRoot, component);
  }
}
