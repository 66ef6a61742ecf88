/*
 * Hosts the profile-details CTA layout inflated into itself and lets a RelationshipSceneBase
 * attach to its inner ctaContainer rather than to the whole view.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.LayoutProfileDetailsCustomCtaManagerBinding
import com.patelshaadi.android.R

class ProfileDetailCTAView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val contentRoot: ViewGroup

    init {
        contentRoot =  inflate(context, R.layout.layout_profile_details_custom_cta_manager, this) as ViewGroup
    }

    /**
     * Initializers run in declaration order, so this binding is built only after init has inflated
     * the layout into this view.
     */
    val binding = LayoutProfileDetailsCustomCtaManagerBinding(null, this)

    val contentRootView: ViewGroup
        get() {
            return contentRoot
        }

    /**
     * The manager fills the CTA container with its own CTAs.
     */
    fun setupWithManager(viewManger:RelationshipSceneBase) {
        viewManger.onAttachView(binding.ctaContainer)
    }
}
