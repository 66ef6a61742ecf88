package bindings

import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.zalvara.android.ui.chat.meet.utils.toDp
import com.zalvara.android.utils.ImageUtils
import dimensions.dpToPx

class ViewPagerBindings {

    companion object BindingHelper {

        fun loadImage(view: ImageView, url: String?) {
            ImageUtils.loadImageFromUrl(view.context, view, url)
        }

        @JvmStatic
        fun setPageMargin(view: ViewPager, dpValue: Int) {
            // The incoming value passes through toDp and then dpToPx. pageMargin itself is a pixel
            // value.
            val margin = view.context.toDp(dpValue)
            view.pageMargin =  margin.dpToPx()
        }

    }


}
