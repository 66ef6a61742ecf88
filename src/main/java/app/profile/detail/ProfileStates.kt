package app.profile.detail

import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ContactDetails
import profile.card.adapter.MiniProfileCardData

object ProfileLoadedState : ProfileDetailState()

/** Deactivated, suspended or hidden. */
object ProfileUnavailableState : ProfileDetailState()

object RvGatedState : ProfileDetailState()

object ProfileBlockedState : ProfileDetailState()

/** Declined, hidden, blocked by the member or cancelled: [status] is the contact status. */
data class ProfileRestrictedState(val status: String) : ProfileDetailState()

data class ContactDetailsState(val details: ContactDetails) : ProfileDetailState()

object ContactDetailsLoadingState : ProfileDetailState()

data class ContactDetailsErrorState(val error: Resource.Error) : ProfileDetailState()

/** The accepted profile matched: its card for the celebration. */
data class ItsAMatchedState(val profile: MiniProfileCardData) : ProfileDetailState()

/** Similar profiles the member asked for are in. */
data class ShowSimilarProfilesState(val profileId: ProfileId) : ProfileDetailState()

/** Similar profiles loaded on their own (after a connect, or by default). */
data class SimilarProfilesReadyState(val profileId: ProfileId, val isRefresh: Boolean) : ProfileDetailState()

data class ProfileNotFoundState(val profileId: ProfileId, val showNotFound: Boolean) : ProfileDetailState()

data class ShowContactState(val displayName: String) : ProfileDetailState()

data class ShowUpgradeState(val data: Map<String, String>?, val isCta: Boolean, val viewType: String) : ProfileDetailState()

data class ShowAddFamilyState(val data: Map<String, Boolean>) : ProfileDetailState()

data class ShowAddAstroState(val data: Map<String, Boolean>) : ProfileDetailState()

/** A request the member made of the profile (photo, phone…) went through: [title] and [message] say so. */
data class ShowRequestState(val title: String, val message: String) : ProfileDetailState()
