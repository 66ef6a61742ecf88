package mymatches

import androidx.lifecycle.ViewModel
import app.profile.detail.ProfileDetailViewModelApi

/** Turns My Matches (only the most preferred matches) on or off for the member; the matches list reloads to match. */
class MyMatchesViewModel(private val repo: ProfileDetailViewModelApi) : ViewModel() {
    fun setMyMatchesEnabled(enabled: Boolean) = repo.setMostPreferredToggleState(enabled)
}
