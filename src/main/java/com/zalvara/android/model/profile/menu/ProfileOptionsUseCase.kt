package com.zalvara.android.model.profile.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.RelationshipStatus
import relationship.RelationshipRepository

/** A profile's menu follows its relationship: a blocked profile offers unblock, any other block. */
class ProfileOptionsUseCase(private val relationshipRepository: RelationshipRepository) : IProfileOption.UseCase {
    enum class OptionMode { Inbox }

    var optionMode: OptionMode? = null
        private set

    override fun setOptionMode(optionMode: OptionMode) {
        this.optionMode = optionMode
    }

    override fun getProfileMenu(profileId: String): LiveData<List<ProfileMenu>> =
        Transformations.map(relationshipRepository.getData(profileId)) {
            listOf(ProfileMenu(if (it.status == RelationshipStatus.MEMBER_BLOCKED) "unblock" else "block"))
        }

    override fun onProfileMenuOptionClick(holder: IProfileOption.UseCase.ProfileOptionDataHolder): LiveData<Resource<String>> {
        val result = MutableLiveData<Resource<String>>()
        val action = when (holder.action) {
            "block" -> ACTIONS.BLOCK
            "unblock" -> ACTIONS.UNBLOCK
            else -> return result.apply { value = Resource.unsuccessful("No such option: ${holder.action}") }
        }
        relationshipRepository.performAction(action, holder.profileId, MetaKey(holder.eventJourney, holder.profileId), { answer ->
            result.value = answer.modifyData(holder.action)
        })
        return result
    }
}
