/*
 * Declares the public views of the search-matches layout: the included semi-transparent background
 * and actions top bar bindings, the inner ConstraintLayout and the message text. The constructor
 * also takes the search animation and the loading card but stores neither. The inflate methods
 * create it from the search-matches layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.android.zalvara.zalvara_live.R;
import com.google.android.material.card.MaterialCardView;

public abstract class SearchMatchesBaseBinding extends ViewDataBinding {
  public final LeaveSemiTransparentBackgroundBinding leaveBackgroundInclude;

  public final ConstraintLayout rootLayout;

  public final EventActionsTopBarBinding eventActionsTopBar;

  public final TextView tvMessage;

  protected SearchMatchesBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animSearchMatches, MaterialCardView cvLoadingState,
      LeaveSemiTransparentBackgroundBinding leaveBackgroundInclude, ConstraintLayout rootLayout,
      EventActionsTopBarBinding eventActionsTopBar, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leaveBackgroundInclude = leaveBackgroundInclude;
    this.rootLayout = rootLayout;
    this.eventActionsTopBar = eventActionsTopBar;
    this.tvMessage = tvMessage;
  }

  public static SearchMatchesBaseBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passes the default binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @Deprecated
  public static SearchMatchesBaseBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The library picks the binding class for the layout; the cast assumes it extends this one.
    return (SearchMatchesBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_search_matches, root, attachToRoot, component);
  }
}
