/*
 * Hosts the CTA layout inflated into itself and passes it to a RelationshipSceneBase through
 * onAttachView.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.patelshaadi.android.R

class CustomCTAView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val contentRoot: ViewGroup

    init {
        // With a non-null root, View.inflate attaches the layout and returns that root, so
        // contentRoot is this view itself.
        contentRoot =  inflate(context, R.layout.layout_custom_cta_manager, this) as ViewGroup
    }

    val contentRootView: ViewGroup
        get() {
            return contentRoot
        }

    fun setupWithManager(viewManger:RelationshipSceneBase) {
        viewManger.onAttachView(contentRootView)
    }
}
