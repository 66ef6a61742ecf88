package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvara.android.R;

/** Holds the meet opt-in banner view's container, which holds one banner at a time. */
public abstract class ViewShaadiMeetOptInBannerBinding extends ViewDataBinding {
  public final android.widget.FrameLayout bannerContainer;

  protected ViewShaadiMeetOptInBannerBinding(Object component, View root, int localFieldCount, android.widget.FrameLayout bannerContainer) {
    super(component, root, localFieldCount);
    this.bannerContainer = bannerContainer;
  }
}
