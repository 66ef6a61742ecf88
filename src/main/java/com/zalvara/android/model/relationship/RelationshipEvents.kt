package com.zalvara.android.model.relationship

import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import relationship.RelationshipRepository

/** What the relationship model asks the screen to show or do. */
sealed class RelationshipEvents

data class Error(val header: String?, val message: String) : RelationshipEvents()

/** The member must go premium for what [premiumIntent] names. */
data class ProposePremium(val premiumIntent: PremiumIntent) : RelationshipEvents()

data class WriteMessage(val profileId: String, val whatsappCtaExperiment: ExperimentBucket) : RelationshipEvents()

data class ViewContactDetail(val profileId: String, val whatsappCtaExperiment: ExperimentBucket, val now: Boolean) : RelationshipEvents()

data class OpenWhatsappChat(val profileId: String) : RelationshipEvents()

object CallConsultant : RelationshipEvents()

object VerifyPhone : RelationshipEvents()

/** A premium member accepts with a message: the screen asks for it and hands it to [callback]. */
data class PremiumAccept(val callback: AcceptCallback) : RelationshipEvents()

/** As [PremiumAccept], with the match celebrated. */
data class PrimiumAcceptWithCelebration(val callback: AcceptCallback) : RelationshipEvents()

fun interface AcceptCallback {
    fun acceptConfirmed(message: RelationshipRepository.Message)
}

enum class PremiumIntent { app_premiumcta_writemessage, app_premiumcta_viewcontact, app_premiumcta_upgrade }

fun interface IRelationshipEventListener {
    fun onEvent(relationshipEvent: RelationshipEvents)
}
