package bindings

import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide

class ViewPagerBindings {

    companion object BindingHelper {

        fun loadImage(view: ImageView, url: String?) {
            Glide.with(view.context).load(url).into(view)
        }

        @JvmStatic
        fun setPageMargin(view: ViewPager, dpValue: Int) {
            // The incoming dp value is scaled by the display density. pageMargin itself is a pixel
            // value.
            view.pageMargin = (dpValue * view.context.resources.displayMetrics.density).toInt()
        }

    }


}
