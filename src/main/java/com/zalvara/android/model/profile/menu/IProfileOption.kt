package com.zalvara.android.model.profile.menu

import androidx.lifecycle.LiveData
import com.zalvara.android.data.retrofitwrapper.Resource
import journey.EventJourney

interface IProfileOption {
    interface Repo

    interface UseCase {
        fun getProfileMenu(profileId: String): LiveData<List<ProfileMenu>>

        /** Runs the option the member picked; the answer carries a message to show. */
        fun onProfileMenuOptionClick(holder: ProfileOptionDataHolder): LiveData<Resource<String>>

        /** Which screen's menu the profile's options are for. */
        fun setOptionMode(optionMode: ProfileOptionsUseCase.OptionMode)

        data class ProfileOptionDataHolder(
            val profileId: String,
            val action: String,
            val options: Map<String, String>?,
            val eventJourney: EventJourney
        )
    }
}
