package tooltip

import app.carousel.state.CtaViewState
import com.zalvara.android.ui.profile.detail.BaseDRFragment2

/** A CTA the relationship manager moves to fades in on the daily-recommendation page. */
fun updateRelationshipCta(fragment: BaseDRFragment2, state: CtaViewState) {
    fragment.binding.obviTro.alpha = 0f
    fragment.binding.obviTro.animate().alpha(1f).setDuration(300).start()
}
