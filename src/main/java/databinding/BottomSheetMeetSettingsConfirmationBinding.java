/*
 * Keeps a close image and two buttons of a bottom sheet, and builds the binding by inflating its
 * layout through DataBindingUtil. A concrete subclass supplies the views to the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;

/** Holds the meet settings confirmation sheet's buttons. */
public abstract class BottomSheetMeetSettingsConfirmationBinding extends ViewDataBinding {
  public final ImageView btnClose;
  public final Button btnPrimary;
  public final Button btnSecondary;

  protected BottomSheetMeetSettingsConfirmationBinding(Object component, View root, int localFieldCount,
      ImageView btnClose, Button btnPrimary, Button btnSecondary) {
    super(component, root, localFieldCount);
    this.btnClose = btnClose;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
  }

  /**
   * DataBindingUtil chooses the binding class mapped to the layout id. With attachToRoot false,
   * root only supplies layout parameters and the new tree is not added to it.
   */
  public static BottomSheetMeetSettingsConfirmationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_meet_settings_confirmation_bottomsheet, root, attachToRoot);
  }
}
