/*
 * Chooses the card layout for an accepted-profile state, first by accessType and then by status
 * layout and experiment bucket. DEFAULT and FREE_ACCESS both prefer a status binding, then use a
 * bucket-B layout, then a plain card; RECENTLY_JOINED always gets RecentCardBinding. The male,
 * animate and whatsappCta values given at construction are used only in the bucket-B paths.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.DefaultStatusBinding
import app.binding.FreeCardBinding
import app.binding.FreeStatusBinding
import app.binding.RecentCardBinding
import app.binding.WhatsappCtaBinding
import app.carousel.state.ProfileAcceptedViewState as AcceptedViewState
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.AccessType

class RelationshipCardFinder(private val male: Boolean,
                             private val whatsappCtaExperiment: ExperimentBucket,
                             val whatsappCta:Boolean ,
                             private val animate: Boolean
) : RelationshipSceneBase.SceneFinder<AcceptedViewState> {

    /**
     * This when has no else branch, so it compiles only while these three branches cover every
     * AccessType.
     */
    override fun find(context: Context, viewState: AcceptedViewState, sceneRoot: ViewGroup): ViewDataBinding =
            when (viewState.accessType) {
                AccessType.DEFAULT -> {
                    when {

                        // The status layout is checked before the experiment bucket, so a status
                        // state ignores whatsappCtaExperiment.
                        viewState.isStatusLayout() -> DefaultStatusBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                            this.viewState=viewState
                        }

                        // Bucket B under DEFAULT goes through inflateBinding, which is the only
                        // path here that passes male and can animate. AcceptedViewState must
                        // therefore satisfy all four of its type bounds.
                        whatsappCtaExperiment == ExperimentBucket.B -> inflateBinding(context, sceneRoot, male, animate, whatsappCta, viewState)

                        else -> RecentCardBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                            this.viewState = viewState
                        }
                    }
                }

                // Neither isStatusLayout nor the experiment bucket is consulted for this type.
                AccessType.RECENTLY_JOINED -> RecentCardBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    this.viewState = viewState
                }

                // An example: a FREE_ACCESS state that is not a status layout, in bucket B, gets
                // WhatsappCtaBinding; in any other bucket it gets FreeCardBinding.
                AccessType.FREE_ACCESS -> {
                    when {

                        viewState.isStatusLayout() -> FreeStatusBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                            this.viewState=viewState
                        }

                        // Unlike the DEFAULT bucket-B path, this binding gets no image state or
                        // male flag and is never animated.
                        whatsappCtaExperiment == ExperimentBucket.B -> WhatsappCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                            this.membershipState = viewState
                            this.viewState = viewState
                            this.contactState = viewState
                            // The qualified this reads the finder's whatsappCta, not a binding
                            // variable of the same name.
                            this.whatsappCta = this@RelationshipCardFinder.whatsappCta
                        }

                        else -> FreeCardBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                            this.viewState = viewState
                        }
                    }
                }
            }
}
