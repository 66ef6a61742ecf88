/*
 * Drives the stack inbox relationship scene from CTA view states. An AcceptViewState shows the
 * accept/decline scene, whose onConsumed callback turns this manager off. AcceptedChatViewState
 * and DeclinedMemberViewState pass the member's profileId to the host's accept or decline callback
 * after one second.
 */
package com.zalvara.android.ui.inbox.stack.relationships

import android.content.Context
import app.carousel.state.AcceptedChatViewState
import app.carousel.state.CtaViewState
import app.carousel.state.DeclinedMemberViewState
import app.carousel.state.AcceptViewState
import app.carousel.state.ObviTroViewModel
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import timing.DelayUtils

class StackRelationshipViewManager(
    context: Context,
    relationshipViewModel: ObviTroViewModel,
    genderEnum: GenderEnum,
    val performAcceptCallback: (String) -> Unit,
    val performDeclineCallback: (String) -> Unit
) :
    RelationshipSceneBase(context, relationshipViewModel, genderEnum) {

    /** Shall disable, once CTA is consumed **/
    private var isEnabled = true

    /**
     * These settings go onto the view model at construction, so they are in place before any state
     * reaches onStateChanged.
     */
    init {
        relationshipViewModel.enableAcceptCelebration(false)
        relationshipViewModel.skipConfirmations(true)
    }

    override fun onStateChanged(it: CtaViewState?) {

        // isEnabled only ever goes from true to false, through the scene's onConsumed callback.
        // Every state after a button press is ignored, whatever its type.
        if (!isEnabled)
            return
        it?.let {
            when (it) {
                is AcceptViewState -> {
                    go(it, StackCTASceneFinder.ProfileContactedStateSceneFinder {
                        isEnabled = false
                    })
                }
                is AcceptedChatViewState -> {
                    // Each accepted state schedules its own delayed call, so the same state
                    // arriving twice reports the same profileId twice.
                    DelayUtils.runDelayed(1000L) {
                        performAcceptCallback.invoke(it.profileId)
                    }
                }
                is DeclinedMemberViewState -> {
                    DelayUtils.runDelayed(1000L) {
                        performDeclineCallback.invoke(it.profileId)
                    }
                }

            }
        }
    }
}
