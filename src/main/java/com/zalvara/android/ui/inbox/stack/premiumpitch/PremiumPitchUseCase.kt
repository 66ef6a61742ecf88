package com.zalvara.android.ui.inbox.stack.premiumpitch

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.isMemberPremium
import com.zalvara.android.ui.inbox.stack.StackInboxViewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import profile.detail.ProfileDetailRepo

import avatar.AvatarSet

import java.util.LinkedHashSet
import java.util.Stack

// Decides when a premium pitch banner is inserted into the stack inbox, based on the number of accepts.
class PremiumPitchUseCase(private val profileDetailRepo: ProfileDetailRepo,
                          private val prefs: IPreferenceHelper,
                          val coroutineDispatcher: CoroutineDispatcher
) : IPremiumPitchInteractor {

    /**
     * Every accept is counted, including a repeat of an id already in acceptedIds.
     */
    private var acceptCount = 0
    /**
     * The top holds the current modulus. When empty, maxModulusForAccept is used.
     */
    private val acceptModulusStack: Stack<Int> = Stack()
    private val maxModulusForAccept = 5
    private val acceptedIds = LinkedHashSet<String>()

    private val isPremium by lazy { prefs.isMemberPremium() } // read from prefs only once, on first access, instead of on every premium check

    override fun canInsertPitchBanner(): Boolean {
        if (isPremium) { // if premium dont want to show any banner
            return false
        } else if (acceptCount == 0) { // no profile accepted yet, so no pitch
            return false
        }
        // After init, banners come at accepts 1, 3 and 5, then 10, 15 and every fifth after that.
        return acceptCount % getAcceptModulus() == 0
    }

    private fun cacheAcceptedId(profileId: String) {
        acceptedIds.add(profileId)
    }

    override fun isFirstAcceptMade(): Boolean {
        // Without init the modulus stays at 5, so this never returns true.
        return getAcceptModulus() == 1 && acceptCount == 1
    }

    private fun getAcceptModulus() : Int {
        return if (acceptModulusStack.isNotEmpty()) {
            acceptModulusStack.peek()
        } else {
            maxModulusForAccept
        }
    }

    private fun removeAcceptModulusStackFromTop() {
        if (acceptModulusStack.isNotEmpty()) {
            acceptModulusStack.pop()
        }
    }

    override fun addAction(actionTaken: StackInboxViewModel.PitchAction) {
        when (actionTaken) {
            is StackInboxViewModel.PitchAction.Accept -> {
                acceptCount++
                cacheAcceptedId(actionTaken.profileId)
                // For example, accept 2 exceeds modulus 1, so 3 becomes current. Accept 4 exceeds
                // 3, so 5 becomes current. Accept 6 empties the stack and the fallback of 5
                // applies.
                if (acceptCount > getAcceptModulus()) { // if greater it is time to move on to the next modulus
                   removeAcceptModulusStackFromTop()
                }
            }
            StackInboxViewModel.PitchAction.Decline -> {
                // no implementation
            }
        }
    }

    override suspend fun getAvatarOfIndividuallyCachedProfiles(): AvatarSet {
         return withContext(coroutineDispatcher) {
             // With no accepted ids, nothing is fetched.
             if (acceptedIds.isEmpty()) {
                 AvatarSet(emptyList(), 0)
             } else {
                 val profiles = profileDetailRepo.fetchPhotoIcons(acceptedIds.toList())
                 val nameUrlPairList = profiles.map { it.name.orEmpty() to it.photoUrl }
                 val filteredList = nameUrlPairList.filter { it.first.isNotEmpty() }
                 // Profiles without a name are left out of the list but still counted in the
                 // total.
                 AvatarSet(filteredList, nameUrlPairList.size)
             }
        }
    }

    /**
     * Values are pushed in reverse order, so the first modulus to be used ends up on top.
     */
    override suspend fun init() {
        acceptedIds.clear()
        acceptCount = 0
        acceptModulusStack.clear()
        acceptModulusStack.add(maxModulusForAccept) // modulus once the smaller ones are used up
        acceptModulusStack.add(3) // modulus after the first banner
        acceptModulusStack.add(1) // the first accept shows a banner right away
    }

}
