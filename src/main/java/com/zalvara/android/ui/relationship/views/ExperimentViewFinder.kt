/*
 * Inflates the accepted-chat card for an AcceptedChatViewState, choosing first by access type and
 * then by the WhatsApp CTA experiment bucket. Bucket B gets WhatsappCtaBinding for FREE_ACCESS and
 * the shared inflateBinding helper for every other access type. Any bucket other than B gets
 * FreeAccessBinding or DefaultCardBinding. Example: a FREE_ACCESS state in a non-B bucket yields
 * FreeAccessBinding.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.DefaultCardBinding
import app.binding.FreeAccessBinding
import app.binding.WhatsappCtaBinding
import app.carousel.state.AcceptedChatViewState
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder as ViewFactory

class ExperimentViewFinder(
    private val isFemale: Boolean,
    private val whatsappCtaExperiment: ExperimentBucket,
    val showWhatsappCta: Boolean,
    private val isPremiumUser: Boolean
) :  ViewFactory<AcceptedChatViewState> {

    override fun find(
        context: Context,
        viewState: AcceptedChatViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        return when (viewState.accessType) {
            AccessType.FREE_ACCESS -> {
                if (whatsappCtaExperiment == ExperimentBucket.B) {
                    WhatsappCtaBinding.inflate(
                        LayoutInflater.from(context), sceneRoot, false
                    ).apply {
                        // The one state object fills all three binding variables the CTA layout
                        // declares.
                        membershipState = viewState
                        this.viewState = viewState
                        ctaState = viewState
                        // The qualified this is needed because the binding has its own
                        // showWhatsappCta variable, which would otherwise shadow the constructor
                        // flag inside apply.
                        this.showWhatsappCta = this@ExperimentViewFinder.showWhatsappCta
                    }
                } else {
                    FreeAccessBinding.inflate(
                        LayoutInflater.from(context), sceneRoot, false
                    ).apply {
                        this.viewState = viewState
                    }
                }
            }
            else -> {
                if(whatsappCtaExperiment == ExperimentBucket.B)
                {
                    // isPremiumUser reaches the layout only through this helper call; the non-B
                    // branches never read it.
                    inflateBinding(
                        context,
                        sceneRoot,
                        isFemale,
                        isPremiumUser,
                        showWhatsappCta,
                        viewState
                    )
                }else {
                    DefaultCardBinding.inflate(
                        LayoutInflater.from(context), sceneRoot, false
                    ).apply {
                        this.viewState = viewState
                    }
                }
            }
        }
    }
}
