/*
 * Chooses and inflates one of three data-binding layouts for a ConnectViewState, serving as the
 * SceneFinder that the relationship scene code calls with a context, the state and a root. Each
 * binding is inflated against sceneRoot without attaching it, so the caller decides when to add
 * the view. The male flag given at construction reaches only the male layout.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.DefaultAccessBinding
import app.binding.MaleAccessBinding
import app.binding.StatusCardBinding
import app.carousel.state.ConnectViewState

class AccessStatusFinder(private val male: Boolean) : RelationshipSceneBase.SceneFinder<ConnectViewState> {

    /**
     * The checks run in order, so isMaleLayout wins over isStatusLayout, and a state that matches
     * neither falls back to DefaultAccessBinding.
     */
    override fun find(context: Context, viewState: ConnectViewState, sceneRoot: ViewGroup): ViewDataBinding =
            when {
                viewState.isMaleLayout() -> MaleAccessBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    this.viewState = viewState
                    this.male = this@AccessStatusFinder.male
                }

                // The status card gets only viewState, with no male flag.
                viewState.isStatusLayout() -> StatusCardBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    this.viewState = viewState
                }

                else -> DefaultAccessBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    this.viewState = viewState
                }
            }
}
