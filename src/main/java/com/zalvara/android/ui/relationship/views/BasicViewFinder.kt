/*
 * Inflates BasicCardBinding unattached under the scene root and binds the BasicViewState2 to it;
 * there is no branching.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.BasicCardBinding
import app.carousel.state.BasicViewState2

class BasicViewFinder : RelationshipSceneBase.SceneFinder<BasicViewState2>
{
    override fun find(context: Context, viewState: BasicViewState2, sceneRoot: ViewGroup): ViewDataBinding {
        // attachToParent is false, so sceneRoot only supplies layout params and the caller adds
        // the view itself.
        val binding = BasicCardBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.viewState = viewState
        return binding
    }
}
