package banner

import android.view.View

object BannerHelper {
    /** Shows [banner] in [color], opening what [onClick] opens when tapped. */
    fun bind(banner: View, color: Int, onClick: (View) -> Unit) {
        banner.setBackgroundColor(color)
        banner.setOnClickListener(onClick)
    }
}
