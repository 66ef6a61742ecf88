/*
 * Holds one profile's relationship for a screen. The profile id feeds the repository's data, whose
 * latest value backs the permission getters. Member actions go out through the repository, while
 * UI needs go to the event listener. setMetaKey must be called before any action or contact event,
 * since both read its profile id. Each action first tells the dispatch listener; on the answer it
 * tells the response and scene listeners, and it raises an Error event on failure.
 */
package com.zalvara.android.model.relationship

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import relationship.RelationshipRepository

/** One profile's relationship with the logged-in member: its status from the repository and the actions on it. */
class RelationshipModel(private val repository: RelationshipRepository) {

    private val profileIdSource = MutableLiveData<String>()
    private lateinit var metaKey: MetaKey
    /**
     * Written from the contactStatus mapping and read by the getters, possibly on other threads.
     * Until a status arrives, or while contactStatus has no observer, it stays null, and every
     * getter then gives false, null or free.
     */
    @Volatile
    private var data: RelationshipData? = null
    private var eventListener: IRelationshipEventListener? = null
    private var actionDispatchListener: ((ACTIONS) -> Unit)? = null
    private var actionResponseListener: ((Resource<ActionResponse>) -> Unit)? = null
    private var sceneResponseListener: ((Resource<ActionResponse>) -> Unit)? = null
    private var skipConfirmations = false
    var acceptCelebration = false
        private set

    val contactStatus: LiveData<RelationshipStatus> = Transformations.switchMap(profileIdSource) { id ->
        Transformations.map(repository.getData(id)) { data = it; it.status }
    }

    val isCurrentUserPremium get() = repository.isCurrentMemberPremium()
    val isCurrentUserFemale get() = repository.isCurrentMemberFemale()
    val isVIPProfile get() = data?.membership == GlobalMembership.vip
    val globalMembershipTag get() = data?.membership ?: GlobalMembership.free
    val isExpired get() = data?.expired == true
    val isConnectBlocked get() = data?.connectBlocked == true

    fun canCommunicate() = data?.canCommunicate == true

    fun canRemind() = data?.canRemind == true

    fun ignored() = data?.ignored == true

    fun hiddenReason() = data?.hiddenReason

    /**
     * postValue hands the id to the main thread, so contactStatus switches to the new profile's
     * data only after that runs.
     */
    fun setProfileId(profileId: String) = profileIdSource.postValue(profileId)

    fun setMetaKey(metaKey: MetaKey) {
        this.metaKey = metaKey
    }

    fun setEventListener(listener: IRelationshipEventListener) {
        eventListener = listener
    }

    fun setActionDispatchListener(listener: (ACTIONS) -> Unit) {
        actionDispatchListener = listener
    }

    fun setActionResponseListener(listener: (Resource<ActionResponse>) -> Unit) {
        actionResponseListener = listener
    }

    /** The CTA scene's listener, told of each answer besides the one set with [setActionResponseListener]. */
    fun setSceneResponseListener(listener: (Resource<ActionResponse>) -> Unit) {
        sceneResponseListener = listener
    }

    fun skipConfirmations(skip: Boolean) {
        skipConfirmations = skip
    }

    fun enableAcceptCelebration(enabled: Boolean) {
        acceptCelebration = enabled
    }

    fun connect() = perform(ACTIONS.CONNECT)

    /**
     * autoConnect and reconnect send the same CONNECT as connect.
     */
    fun autoConnect() = perform(ACTIONS.CONNECT)

    fun reconnect() = perform(ACTIONS.CONNECT)

    /** A premium member accepts with a message, which the screen asks for unless confirmations are skipped. */
    fun accept() {
        // Non-premium members, and members whose confirmations are skipped, accept at once with an
        // empty message. Otherwise the accept is sent only when the screen calls the callback, so
        // with no event listener set nothing is sent.
        if (!isCurrentUserPremium || skipConfirmations) return perform(ACTIONS.ACCEPT)
        val callback = AcceptCallback { perform(ACTIONS.ACCEPT, it) }
        emit(if (acceptCelebration) PrimiumAcceptWithCelebration(callback) else PremiumAccept(callback))
    }

    fun decline() = perform(ACTIONS.DECLINE)

    fun cancel() = perform(ACTIONS.CANCEL)

    fun remind() = perform(ACTIONS.REMIND)

    fun delete() = perform(ACTIONS.DELETE)

    fun unblock() = perform(ACTIONS.UNBLOCK)

    fun unHide() = perform(ACTIONS.UNHIDE)

    /**
     * Contact details are shown when the profile allows contact or the member is premium;
     * otherwise the premium offer for viewing contact is raised.
     */
    fun viewContact(whatsappCtaExperiment: ExperimentBucket, now: Boolean = false) = emit(
        if (canCommunicate() || isCurrentUserPremium) ViewContactDetail(metaKey.profileId, whatsappCtaExperiment, now)
        else ProposePremium(PremiumIntent.app_premiumcta_viewcontact)
    )

    fun writeMessage(whatsappCtaExperiment: ExperimentBucket) = emit(
        if (canCommunicate() || isCurrentUserPremium) WriteMessage(metaKey.profileId, whatsappCtaExperiment)
        else ProposePremium(PremiumIntent.app_premiumcta_writemessage)
    )

    fun openWhatsappChat() = emit(OpenWhatsappChat(metaKey.profileId))

    fun upgrade() = emit(ProposePremium(PremiumIntent.app_premiumcta_upgrade))

    fun callConsultant() = emit(CallConsultant)

    fun verifyPhone() = emit(VerifyPhone)

    private fun emit(event: RelationshipEvents) {
        eventListener?.onEvent(event)
    }

    private fun perform(action: ACTIONS, message: RelationshipRepository.Message = RelationshipRepository.Message()) {
        actionDispatchListener?.invoke(action)
        repository.performAction(action, metaKey.profileId, metaKey, { resource ->
            actionResponseListener?.invoke(resource)
            sceneResponseListener?.invoke(resource)
            // Both listeners hear every answer, success included. Only ERROR and UNSUCCESSFUL also
            // raise an Error, whose text falls back from the error model's message to the
            // resource's message, then to empty.
            if (resource.status == Status.ERROR || resource.status == Status.UNSUCCESSFUL) {
                emit(Error(resource.errorModel?.header, resource.errorModel?.message ?: resource.message.orEmpty()))
            }
        }, message)
    }
}
