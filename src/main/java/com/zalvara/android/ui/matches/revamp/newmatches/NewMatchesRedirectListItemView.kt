/*
 * A list item view that swaps its container between a shimmer placeholder and an empty placeholder
 * in response to GlobalBroadcast states. It also forwards RelationshipTipHelper events to
 * callbacks set by the host. The host assigns redirectToMyMatches and onRedirectMessageShown
 * before states or events arrive; a callback left unset is skipped without error.
 */
package com.zalvara.android.ui.matches.revamp.newmatches

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.transition.Scene
import app.binding.LayoutNewMatchesRedirectEmptyBinding
import app.binding.NewMatchesRedirectItemBinding
import app.binding.LayoutNewMatchesRedirectShimmerBinding
import redirectitem.GlobalBroadcast
import redirectitem.RelationshipTipHelper
import com.patelshaadi.android.R
import com.shaaditech.helpers.view.BaseFrameLayout
import eventstate.EventStateListener

class NewMatchesRedirectListItemView @JvmOverloads  constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFrameLayout<NewMatchesRedirectItemBinding>(context, attrs, defStyleAttr), EventStateListener<GlobalBroadcast, RelationshipTipHelper> {

    var redirectToMyMatches: (() -> Unit)? = null
    var onRedirectMessageShown: (() -> Unit)? = null

    override val TAG = "NewMatchesRedirectItem"

    override fun getLayoutId(): Int = R.layout.layout_new_matches_redirect_item

    override fun onState(state: GlobalBroadcast) {
        when (state) {
            GlobalBroadcast.ShimmerPlaceholder -> showShimmerPlaceholder()
            GlobalBroadcast.EmptyPlaceholder -> {
                showEmptyPlaceholder()
                // This fires after the empty layout has entered the container, so the host is
                // notified only once that layout is in place.
                onRedirectMessageShown?.invoke()
            }
        }
    }

    fun showShimmerPlaceholder() {
        // The layout is inflated unattached; Scene.enter clears the container and adds this root,
        // replacing whichever placeholder was there before.
        LayoutNewMatchesRedirectShimmerBinding.inflate(LayoutInflater.from(context), binding.container, false)
                .run {
                    Scene(binding.container, this.root).enter()
                }
    }

    fun showEmptyPlaceholder() {
        LayoutNewMatchesRedirectEmptyBinding.inflate(LayoutInflater.from(context), binding.container, false)
                .run {
                    Scene(binding.container, this.root).enter()
                }
    }

    override fun onEvent(event: RelationshipTipHelper) {
        when(event){
            // Only Redirect is handled, and it is forwarded to redirectToMyMatches.
            RelationshipTipHelper.Redirect -> redirectToMyMatches?.invoke()
        }
    }

}
