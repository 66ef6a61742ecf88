package bindings

import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.zalvara.android.ui.chat.meet.utils.toDp
import com.bumptech.glide.Glide
import com.zalvara.android.utils.extensions.dpToPx

class ViewPagerBindings {

    companion object BindingHelper {

        fun loadImage(view: ImageView, url: String?) {
            Glide.with(view.context).load(url).into(view)
        }

        @JvmStatic
        fun setPageMargin(view: ViewPager, dpValue: Int) {
            // The incoming value passes through toDp and then dpToPx. pageMargin itself is a pixel
            // value.
            val margin = view.context.toDp(dpValue)
            view.pageMargin =  dpToPx(margin)
        }

    }


}
