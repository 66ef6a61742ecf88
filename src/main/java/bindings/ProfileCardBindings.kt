/*
 * Sets top margins on profile card option rows and forwards display flags to card detail bindings.
 * Each margin helper picks a dp value from gatewayBottomNavModel ("free", any other string, or
 * null). The card helpers also check whether marginToggleView is visible, and every helper writes
 * its value through setTopMargin. A null model gets the same margins as "free".
 */
package bindings

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.view.isVisible
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.card.StackProfileCardView
import com.zalvara.android.ui.profile.card.v2.ProfileCardView2
import com.zalvara.android.ui.profile.card.v2.ProfileDetailsCardView2
import com.zalvara.android.ui.profile.card.v2.ProfileDetailsDrCardView2
import com.zalvara.android.ui.profile.detail.data.BorderType
import com.zalvara.android.utils.ZalvaraUtils

object ProfileCardBindings {

    @JvmStatic
    fun bindStackOptions( view: StackProfileCardView,gatewayBottomNavModel: String? ){
        gatewayBottomNavModel?.let {
            // "free" or null gives 12dp when the toggle view is visible and 0dp when hidden; any
            // other non-null model gives 40dp or 20dp.
            if(it == "free"){
                if( view.binding.marginToggleView.isVisible )
                    setTopMargin(view.binding.linearLayoutOptions,12)
                else
                    setTopMargin(view.binding.linearLayoutOptions,0)
            }
            else{
                if( view.binding.marginToggleView.isVisible )
                    setTopMargin(view.binding.linearLayoutOptions,40)
                else
                    setTopMargin(view.binding.linearLayoutOptions,20)
            }
        } ?: kotlin.run {
            if( view.binding.marginToggleView.isVisible )
                setTopMargin(view.binding.linearLayoutOptions,12)
            else
                setTopMargin(view.binding.linearLayoutOptions,0)
        }
    }

    @JvmStatic
    fun bindCardOptions(view: ProfileCardView2, gatewayBottomNavModel: String?) {
        gatewayBottomNavModel?.let {
            if(it == "free"){
                // Same table as bindStackOptions, with the visibility check folded into one
                // expression.
                setTopMargin(view.binding.linearLayoutOptions, if(view.binding.marginToggleView.isVisible) 12 else 0)
            } else {
                setTopMargin( view.binding.linearLayoutOptions, if(view.binding.marginToggleView.isVisible) 40 else 20)
            }
        } ?: run {
            setTopMargin(view.binding.linearLayoutOptions,if(view.binding.marginToggleView.isVisible) 12 else 0)
        }
    }

    @JvmStatic
    fun bindBorderMargin( view: ImageButton,gatewayBottomNavModel: String?, borderType: BorderType? ) {
        gatewayBottomNavModel?.let {
            // "free" wins over borderType, so a free model with a BOLD border still gets 16dp;
            // only non-free models look at the border: BOLD gives 0dp, anything else, including
            // null, gives 10dp.
            if(it == "free"){
                setTopMargin(view, 16)
            } else if(borderType == BorderType.BOLD){
                setTopMargin(view, 0)
            } else {
                setTopMargin(view,10)
            }
        } ?: run {
            setTopMargin(view, 16)
        }
    }

    @JvmStatic
    fun bindDrDetails( view: ProfileDetailsDrCardView2, bottomNavStatus   : String?, isShortListed    : Boolean, borderType: BorderType?) {
        // This only forwards the three values to the card's binding; no margin work happens here.
        view.binding.run {
            setBottomNavStatus(bottomNavStatus)
            setIsShortListed(isShortListed)
            setBorderType(borderType)
        }
    }

    @JvmStatic
    fun bindDetails( view: ProfileDetailsCardView2,  bottomNavStatus : String?,  isShortListed  : Boolean) {
        view.binding.run {
            setBottomNavStatus(bottomNavStatus)
            setIsShortListed(isShortListed)
        }
    }

    /**
     * A null or non-margin layoutParams makes the cast throw. The dp value goes through
     * ZalvaraUtils.convertDip2Pixels and is written into the existing params object.
     */
    private fun setTopMargin(view: View, marginInDp: Int){
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = ZalvaraUtils.convertDip2Pixels(view.context, marginInDp)
    }

}
