/*
 * Holds the ready button, the root ConstraintLayout and the included countdown timer binding of
 * the onboarding layout, for subclasses that map them. The constructor also takes the swipe arrow,
 * two text views and the swipe view, but stores none of them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class OnboardingBaseBinding extends ViewDataBinding {
  public final Button btnReady;

  public final ConstraintLayout rootLayout;

  public final CountdownBaseBinding layoutOnboardingTimer;

  protected OnboardingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnReady, ConstraintLayout rootLayout, AppCompatImageView ivSwipeArrow,
      CountdownBaseBinding layoutOnboardingTimer, TextView tvReadyToJoin, TextView tvSwipeTipe,
      View viewSwipeUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReady = btnReady;
    this.rootLayout = rootLayout;
    this.layoutOnboardingTimer = layoutOnboardingTimer;
  }
}
