/*
 * Exposes the quick-info widget's four labels and two dividers as fields. inflate asks
 * DataBindingUtil for the binding registered to widget_quick_info, and that concrete subclass
 * hands the views it found to the protected constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;

/** Holds the quick-info widget's two rows of labels and their dividers. */
public abstract class QuickInfoBinding extends ViewDataBinding {
  public final TextView tvUpperPrimary;
  public final TextView tvUpperSecondary;
  public final TextView tvLowerPrimary;
  public final TextView tvLowerSecondary;
  public final View upperDivider;
  public final View lowerDivider;

  /**
   * Stores each view exactly as passed, with no null or type checks, after the base class has
   * taken component, root and the observed-field count.
   */
  protected QuickInfoBinding(Object component, View root, int localFieldCount, TextView tvUpperPrimary, TextView tvUpperSecondary, TextView tvLowerPrimary, TextView tvLowerSecondary, View upperDivider, View lowerDivider) {
    super(component, root, localFieldCount);
    this.tvUpperPrimary = tvUpperPrimary;
    this.tvUpperSecondary = tvUpperSecondary;
    this.tvLowerPrimary = tvLowerPrimary;
    this.tvLowerSecondary = tvLowerSecondary;
    this.upperDivider = upperDivider;
    this.lowerDivider = lowerDivider;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add the
   * view itself.
   */
  public static QuickInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.widget_quick_info, root, attachToRoot);
  }
}
