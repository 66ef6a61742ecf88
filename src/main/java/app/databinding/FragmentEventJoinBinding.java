/*
 * Binds the event join fragment layout, which nests two included layouts: main content as an
 * OnboardingBaseBinding and a tip bottom sheet as a TipsBinding. Callers create it through the
 * static inflate methods. The three-argument form passes the default binding component to the
 * four-argument one, which inflates the join layout and returns the matching binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;

@SuppressWarnings("unchecked")
public abstract class FragmentEventJoinBinding extends ViewDataBinding {
  @NonNull
  public final OnboardingBaseBinding mainContent;

  @NonNull
  public final TipsBinding tipBottomsheetContent;

  protected FragmentEventJoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OnboardingBaseBinding mainContent, TipsBinding tipBottomsheetContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContent = mainContent;
    this.tipBottomsheetContent = tipBottomsheetContent;
  }

  @NonNull
  public static FragmentEventJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component means binding adapters are looked up the same way as for
    // layouts inflated without an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEventJoinBinding>inflateInternal(inflater, R.layout.fragment_event_join, root, attachToRoot, component);
  }
}
