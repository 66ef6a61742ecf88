/*
 * Inflates BasicBinding for a BasicViewState and binds that state to it, with no branching.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.BasicBinding
import app.carousel.state.BasicViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder as ViewFactory

class PlainViewFinder : ViewFactory<BasicViewState> {

    override fun find(
        context: Context,
        viewState: BasicViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // The binding uses sceneRoot only for layout params and is not attached to it.
        return BasicBinding.inflate(
            LayoutInflater.from(context),
            sceneRoot,
            false
        ).apply {
            this.viewState = viewState
        }
    }

}
