package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.MaleCardBinding
import app.carousel.state.DeclinedMemberViewState

/**
 * Always inflates the male card layout; the male flag only reaches the binding as a variable and
 * never picks the layout.
 */
class GenderedViewFinder(val male: Boolean) : RelationshipSceneBase.SceneFinder<DeclinedMemberViewState>
{
    override fun find(context: Context, viewState: DeclinedMemberViewState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = MaleCardBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.viewState = viewState
        binding.male = male
        return binding
    }
}
