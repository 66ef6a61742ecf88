/*
 * Routes each CtaViewState to go with the inflater suited to its type, building a new inflater on
 * every change. It keeps the FocUseCase only for the FocBannerInflater and passes everything else
 * to the base constructor.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import foc.FocUseCase
import ui.state.AccessTypeInflater
import ui.state.FocBannerInflater
import ui.state.ViewStateInflater
import ui.state.WhatsAppCtaInflater
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import app.carousel.state.AccessViewState
import app.carousel.state.ConnectSendConfirmState
import app.carousel.state.ConnectViewState
import app.carousel.state.CtaViewState
import app.carousel.state.MembershipViewState
import app.carousel.state.ObviTroViewModel

class RelationshipSceneRouter(context: Context, relationshipViewModel: ObviTroViewModel, currentUserGender: GenderEnum, private val focUsecase: FocUseCase, parentActionListener: ActionStateListener<ProfileEffect>): RelationshipSceneBase(context, relationshipViewModel, currentUserGender, parentActionListener) {

    override fun onStateChanged(state: CtaViewState) {
        // The first matching branch wins; a state of none of these four types falls through and no
        // call to go is made.
        when(state) {
            is AccessViewState -> go(state, AccessTypeInflater())
            is ConnectViewState -> go(state, ViewStateInflater())
            is ConnectSendConfirmState -> go(state, FocBannerInflater(isMale = isMale, userCase = focUsecase))
            is MembershipViewState -> {
                // Only the FOC banner and membership inflaters take isMale; the membership one
                // also receives whatsappCtaExperimemnt.
                go(
                    state,
                    WhatsAppCtaInflater(isMale, whatsappCtaExperimemnt)
                )
            }
        }

    }

}
