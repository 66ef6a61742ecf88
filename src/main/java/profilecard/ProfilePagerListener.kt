package profilecard

import android.view.View
import com.zalvara.android.ui.profile.detail.data.Profile

/** A page that shows the header card's tooltips and coach marks: [onShown] once the tip for [profile] is up. */
interface ProfilePagerListener {
    fun showTooltip(anchor: View, profile: Profile, onShown: () -> Unit)
}
