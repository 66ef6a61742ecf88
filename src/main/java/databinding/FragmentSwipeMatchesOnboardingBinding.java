/*
 * Fills its three public fields in the constructor by finding views under the root by id, wrapping
 * each included layout's view with that layout binding's static bind.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

/** The swipe demo's layout: the background match, the demo card and the action buttons. */
public abstract class FragmentSwipeMatchesOnboardingBinding extends ViewDataBinding {
  public final ImageView imgBackgroundAvatar;
  public final LayoutSwipeOnboardingCardBinding layoutCardMain;
  public final LayoutSwipeOnboardingActionsBinding layoutActions;

  protected FragmentSwipeMatchesOnboardingBinding(DataBindingComponent component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
    // findViewById returns null when an id is absent under root, so a layout without
    // img_background_avatar leaves this field null.
    imgBackgroundAvatar = root.findViewById(R.id.img_background_avatar);
    layoutCardMain = LayoutSwipeOnboardingCardBinding.bind(root.findViewById(R.id.layout_card_main));
    layoutActions = LayoutSwipeOnboardingActionsBinding.bind(root.findViewById(R.id.layout_actions));
  }
}
