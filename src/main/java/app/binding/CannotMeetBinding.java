/*
 * Abstract holder for the views of a "can't meet" layout: a close icon, an image, three texts, a
 * time row with its time text, and a "not now" button. Callers get an instance from inflate, which
 * has the data binding library build the concrete subclass for that layout. The constructor only
 * stores the views it is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;

/** Holds the "can't meet" sheet's views. */
public abstract class CannotMeetBinding extends ViewDataBinding {
  public final ImageView btnClose;
  public final ImageView ivCantMeet;
  public final TextView tvCantMeet;
  public final TextView tvTitle;
  public final LinearLayout timeLayout;
  public final TextView tvSubtitle;
  public final TextView tvTime;
  public final Button btnNotNow;

  /**
   * The subclass finds the eight views and passes them in. localFieldCount tells ViewDataBinding
   * how many observable fields the binding tracks.
   */
  protected CannotMeetBinding(Object component, View root, int localFieldCount, ImageView btnClose,
      ImageView ivCantMeet, TextView tvCantMeet, TextView tvTitle, LinearLayout timeLayout, TextView tvSubtitle,
      TextView tvTime, Button btnNotNow) {
    super(component, root, localFieldCount);
    this.btnClose = btnClose;
    this.ivCantMeet = ivCantMeet;
    this.tvCantMeet = tvCantMeet;
    this.tvTitle = tvTitle;
    this.timeLayout = timeLayout;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
    this.btnNotNow = btnNotNow;
  }

  /**
   * DataBindingUtil.inflate picks the binding class registered for this layout, so the returned
   * object is a concrete subclass. With attachToRoot false, root only supplies layout parameters.
   */
  public static CannotMeetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_cannot_meet_bottom_sheet, root, attachToRoot);
  }
}
