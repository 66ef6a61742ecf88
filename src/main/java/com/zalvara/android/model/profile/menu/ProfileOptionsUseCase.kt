/*
 * Builds a profile's option menu from its relationship status and runs the option the member
 * picks. The menu is mapped from the repository's relationship data, so it is rebuilt each time
 * that status changes. The inbox mode must be set beforehand and adds the invitation actions. A
 * click maps the option name back to an action: report goes to the reporting use case and the rest
 * to the relationship repository, and either answer arrives through the returned LiveData.
 */
package com.zalvara.android.model.profile.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.RelationshipStateMachine
import com.zalvara.android.model.relationship.RelationshipStatus
import kotlinx.coroutines.Dispatchers
import relationship.RelationshipRepository
import reportmisuse.ReportMisuseData
import reportprofile.ReportProfile
import reportprofile.ReportProfileData

/**
 * A profile's menu offers report, then unblock for a blocked profile and block for any other; in the inbox, first the
 * invitation's remind, cancel or decline its status allows.
 */
class ProfileOptionsUseCase(private val relationshipRepository: RelationshipRepository, private val reportProfile: ReportProfile) :
    IProfileOption.UseCase {
    enum class OptionMode { Inbox }

    var optionMode: OptionMode? = null
        private set

    override fun setOptionMode(optionMode: OptionMode) {
        this.optionMode = optionMode
    }

    override fun getProfileMenu(profileId: String): LiveData<List<ProfileMenu>> =
        Transformations.map(relationshipRepository.getData(profileId)) {
            // Example: outside the inbox, MEMBER_BLOCKED gives [report, unblock] and any other
            // status gives [report, block].
            inboxMenus(it.status) + listOf(ProfileMenu("report"), ProfileMenu(if (it.status == RelationshipStatus.MEMBER_BLOCKED) "unblock" else "block"))
        }

    /**
     * Keeps an action only if the state machine moves the status. For MEMBER_CONTACTED, remind and
     * cancel stay and decline is dropped. The lower-case names match the click handler's cases.
     */
    private fun inboxMenus(status: RelationshipStatus) = if (optionMode != OptionMode.Inbox) emptyList() else
        listOf(ACTIONS.REMIND, ACTIONS.CANCEL, ACTIONS.DECLINE).filter { RelationshipStateMachine().queryForAction(it, status) != status }
            .map { ProfileMenu(it.name.lowercase()) }

    override fun onProfileMenuOptionClick(holder: IProfileOption.UseCase.ProfileOptionDataHolder): LiveData<Resource<String>> {
        val result = MutableLiveData<Resource<String>>()
        // Any name not listed answers at once as unsuccessful, and no request is made.
        val action = when (holder.action) {
            "block" -> ACTIONS.BLOCK
            "unblock" -> ACTIONS.UNBLOCK
            "remind" -> ACTIONS.REMIND
            "cancel" -> ACTIONS.CANCEL
            "decline" -> ACTIONS.DECLINE
            "report" -> return liveData(Dispatchers.IO) {
                // A missing option reads as an empty string, and the report runs on the IO
                // dispatcher.
                val profileType = holder.options?.get("profileType").orEmpty()
                emit(reportProfile(ReportProfileData(holder.profileId, holder.options?.get("category").orEmpty(),
                    holder.options?.get("message").orEmpty(), profileType, ReportMisuseData(holder.profileId, profileType))).modifyData(holder.action))
            }
            else -> return result.apply { value = Resource.unsuccessful("No such option: ${holder.action}") }
        }
        // When the repository calls back, the answer is re-typed by modifyData with the option
        // name and set on the returned LiveData.
        relationshipRepository.performAction(action, holder.profileId, MetaKey(holder.eventJourney, holder.profileId), { answer ->
            result.value = answer.modifyData(holder.action)
        })
        return result
    }
}
