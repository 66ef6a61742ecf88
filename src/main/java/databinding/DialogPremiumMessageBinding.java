/*
 * Keeps a message text box and a checkbox, and inflates their layout detached from any parent
 * through DataBindingUtil.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;

/** Holds the premium message dialog's text box and its use-as-default box. */
public abstract class DialogPremiumMessageBinding extends ViewDataBinding {
  public final CheckBox chkDefault;
  public final EditText etMessage;

  protected DialogPremiumMessageBinding(Object component, View root, int localFieldCount, CheckBox chkDefault,
      EditText etMessage) {
    super(component, root, localFieldCount);
    this.chkDefault = chkDefault;
    this.etMessage = etMessage;
  }

  /**
   * Passes a null parent and does not attach. The root therefore gets no layout parameters from a
   * container, and the caller must add it to one.
   */
  public static DialogPremiumMessageBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_premium_message_dialog, null, false);
  }
}
