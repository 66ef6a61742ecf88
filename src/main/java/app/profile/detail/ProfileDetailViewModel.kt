/*
 * Builds the profile-detail screen state by merging several LiveData streams into one
 * `MediatorLiveData` of `ProfileDetailState`. `loadProfile` must run first: it sets the `lateinit`
 * id and journey that the lazy sources and the tracking calls read. Profile, contact, match and
 * similar-profile results each flow through a handler that maps them to a state and posts it.
 * `handleAction` and `onResourceUpdated` take UI actions and relationship-action results and turn
 * them into states, tracking events, app-rating prompts or similar-profile fetches.
 */
package app.profile.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import itsamatch.ItsAMatchResult
import itsamatch.ItsAMatchUseCase
import journey.EventJourney
import app.profile.actions.BaseView
import app.profile.actions.ProfileActionHandler
import app.profile.gamification.ProfileLorreDorObserver
import app.rating.AppRatingLauncher
import app.relationship.ExperimentGate
import app.similarprofiles.ZalveTiaUseCase
import app.similarprofiles.SimilarProfilesFound
import app.similarprofiles.SimilarProfilesRequest
import app.similarprofiles.cache.ZalveTiaDictionary
import app.similarprofiles.cache.ZalveTiaMapper
import app.tracking.AnalyticsTracker
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.ui.app_rating.AppRatingEvent
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ContactDetails
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.isRvGated
import kotlinx.coroutines.launch

class ProfileDetailViewModel(
		private val logic: ProfileDetailRepository,
		private val itsAMatchUseCase: ItsAMatchUseCase,
		private val tracker: AnalyticsTracker,
		private val appRatingLauncher: AppRatingLauncher,
		private val zalveTiaCase: ExperimentGate,
		private val zalveTiaUsecase: ZalveTiaUseCase,
		private val zalveTiaDictionary: ZalveTiaDictionary,
		private val onProfilePhotoStatusChange: ProfileLorreDorObserver,
) : ViewModel(), SimilarProfilesView, BaseView, ProfileActionHandler {
	/**
	 * Read when the lazy profile, section and contact sources are first built, so it must be set
	 * before `uiState` is touched; otherwise the `lateinit` access throws.
	 */
	private lateinit var profileId: String
	/**
	 * Assigned only after a successful profile-details load; the contact and horoscope actions
	 * read it and throw if it is not yet set.
	 */
	private lateinit var profile: Profile
	private lateinit var eventJourney: EventJourney
	/**
	 * Only `refreshProfile` calls made after `setDecorator` use a new value.
	 */
	private var decorator: DECORATOR = DECORATOR.PROFILE_PAGE

	/**
	 * The JVM getter is renamed so the delegated property's generated getter does not share a
	 * signature with the explicit `getUiState()` method.
	 */
	@get:JvmName("uiStateValue")
	private val uiState: MediatorLiveData<ProfileDetailState> by lazy {
		buildUiState()
	}

	/**
	 * Mirrors every non-null profile-details resource, including loading and error ones, before
	 * `onProfileDetails` filters them.
	 */
	private val profileResource: MutableLiveData<Resource<Profile>> by lazy { MutableLiveData<Resource<Profile>>() }
	@get:JvmName("profileResultLiveDataValue")
	private val profileResultLiveData: MutableLiveData<Resource<Profile>> by lazy { MutableLiveData<Resource<Profile>>() }

	private val similarProfilesCount = MutableLiveData<SimilarProfilesFound>()

	@get:JvmName("profileDetailsLiveDataValue")
	private val profileDetailsLiveData by lazy {
		logic.getProfileDetails(profileId)
	}

	private val profileSectionsLiveData by lazy {
		logic.getProfileDetailsForSectionListing(profileId)
	}

	@get:JvmName("contactConfirmationValue")
	private val contactConfirmation: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
	@get:JvmName("contactDetailsLiveDataValue")
	private val contactDetailsLiveData by lazy {
		// The posted Boolean is ignored; each post to `contactConfirmation` starts a new
		// `getContactDetails` request for the current profile.
		contactConfirmation.switchMap {
			logic.getContactDetails(profileId)
		}
	}

	@Suppress("MemberVisibilityCanBePrivate")
	val profileIdLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
	@Suppress("MemberVisibilityCanBePrivate")
	val itsAMatchLiveData by lazy {
		// A new profile id posted here, on an ACCEPT in progress, switches the source to a fresh
		// match check for that id.
		profileIdLiveData.switchMap {
			itsAMatchUseCase.checkItsAMatch(it)
		}
	}

	/**
	 * Building this mediator forces the lazy sources, so the first access must come after
	 * `loadProfile` has set `profileId`.
	 */
	private fun buildUiState(): MediatorLiveData<ProfileDetailState> = MediatorLiveData<ProfileDetailState>().apply {
		addSource(getProfileDetailsLiveData()) { onProfileDetails(it) }
		addSource(getContactDetailsLiveData()) { postContactDetails(it) }
		addSource(itsAMatchLiveData) { postItsAMatch(it) }
		addSource(profileSectionsLiveData) { onProfileSections(it) }
		addSource(similarProfilesCount) { postSimilarProfiles(it) }
	}

	private fun MediatorLiveData<ProfileDetailState>.postItsAMatch(matchResult: ItsAMatchResult?) {
		// Non-success match results are dropped, so the UI sees nothing until a match is
		// confirmed.
		if (matchResult is ItsAMatchResult.Success) {
			postValue(ItsAMatchedState(matchResult.result))
		}
	}

	// Unavailable accounts are checked before gating and relationship status
	private fun MediatorLiveData<ProfileDetailState>.onProfileDetails(resource: Resource<Profile>?) {
		if (resource == null) return
		// The raw resource is forwarded before the status checks, so observers of
		// `getProfileResourceLiveData` also see loading and error states.
		getProfileDetailsResource().postValue(resource)
		if (resource.status != Status.SUCCESS) return
		val data = resource.data ?: return
		profile = data
		if (data.account.status?.equals("deactivate", true) == true) {
			postValue(ProfileUnavailableState)
		} else if (profile.account.status?.equals("suspend", true) == true) {
			postValue(ProfileUnavailableState)
		} else if (profile.account.hidden) {
			postValue(ProfileUnavailableState)
		} else if (isRvGated(profile.profileFlags)) {
			postValue(RvGatedState)
		} else if (profile.relationshipActions.contactStatus.uppercase() == RelationshipStatus.PROFILE_BLOCKED.name) {
			postValue(ProfileBlockedState)
		} else if (profile.relationshipActions.contactStatus.uppercase() in getBlockedStatuses()) {
			postValue(ProfileRestrictedState(profile.relationshipActions.contactStatus.uppercase()))
		} else {
			postValue(ProfileLoadedState)
		}
	}

	private fun MediatorLiveData<ProfileDetailState>.postContactDetails(resource: Resource<ContactDetails>?) {
		if (resource == null) return
		when (resource.status) {
			Status.SUCCESS -> {
				// A success without data, or an error without an error model, posts nothing.
				val data = resource.data ?: return
				postValue(ContactDetailsState(data))
			}
			Status.LOADING -> postValue(ContactDetailsLoadingState)
			Status.ERROR, Status.UNSUCCESSFUL -> {
				val errorModel = resource.errorModel ?: return
				postValue(ContactDetailsErrorState(errorModel))
			}
			else -> {
			}
		}
	}

	/**
	 * Writes only to the profile-result stream, not to `uiState`. Gated profiles are withheld, and
	 * error states are not forwarded at all.
	 */
	private fun onProfileSections(resource: Resource<Profile>?) {
		if (resource == null) return
		when (resource.status) {
			Status.SUCCESS -> {
				val data = resource.data
				if (data != null && !isRvGated(data.profileFlags)) {
					getProfileResultLiveData().postValue(Resource.success(data))
				}
			}
			Status.LOADING -> {
				val data = resource.data
				if (data != null && !isRvGated(data.profileFlags)) {
					getProfileResultLiveData().postValue(Resource.loading(data))
				}
			}
			else -> {
			}
		}
	}

	private fun MediatorLiveData<ProfileDetailState>.postSimilarProfiles(found: SimilarProfilesFound) {
		// Example: `SimilarProfilesFound(id, showNotFound = true, isRefresh = false)` posts
		// `ShowSimilarProfilesState(id)`. With `showNotFound = false` it posts
		// `SimilarProfilesReadyState(id, false)`.
		if (found.showNotFound) {
			postValue(ShowSimilarProfilesState(found.profileId))
		} else {
			postValue(SimilarProfilesReadyState(found.profileId, found.isRefresh))
		}
	}

	private fun getContactDetailsLiveData(): LiveData<Resource<ContactDetails>> = contactDetailsLiveData
	private fun getContactConfirmation(): MutableLiveData<Boolean> = contactConfirmation
	private fun getProfileDetailsResource(): MutableLiveData<Resource<Profile>> = profileResource
	private fun getProfileDetailsLiveData(): LiveData<Resource<Profile>> = profileDetailsLiveData
	private fun getProfileResultLiveData(): MutableLiveData<Resource<Profile>> = profileResultLiveData
	private fun getUiStateLiveData(): MediatorLiveData<ProfileDetailState> = uiState

	/**
	 * Enum names are compared against the uppercased contact status. `PROFILE_BLOCKED` is left out
	 * here because `onProfileDetails` gives it its own state.
	 */
	private fun getBlockedStatuses() = arrayOf(
			RelationshipStatus.PROFILE_DECLINED.name,
			RelationshipStatus.PROFILE_HIDDEN.name,
			RelationshipStatus.MEMBER_BLOCKED.name,
			RelationshipStatus.PROFILE_CANCELLED.name
	)

	private fun trackEvent(event: TrackableEvent) {
		// In map `+`, keys from the right side win, so a journey entry named "event_type" or
		// "profile_id" would replace these.
		tracker.track(mapOf("event_type" to event, "profile_id" to profileId) + eventJourney.asMap())
	}

	private fun trackEventType(event: String) {
		tracker.track(mapOf("profile_id" to profileId, "event_type" to event) + eventJourney.asMap())
	}

	override fun onAction(actionType: String) {
		// Because the map is null and the upgrade flag is false, an "upgrade" action routed
		// through here posts `ShowUpgradeState` with null data and `isCta` false.
		handleAction(actionType, null, false, "")
	}

	override fun onEvent(eventType: String) {
		trackEventType(eventType)
	}

	fun loadProfile(profileId: String, journey: EventJourney) {
		this.profileId = profileId
		eventJourney = journey
		// Passes the shared `uiState` together with a callback that reloads the profile through
		// the repository with the current decorator.
		onProfilePhotoStatusChange.observeState(uiState) { refreshProfile() }
	}

	fun refreshProfile() {
		logic.refreshProfile(profileId, decorator)
	}

	fun setDecorator(value: DECORATOR) {
		decorator = value
	}

	fun getProfileLiveData(): LiveData<Resource<Profile>> = getProfileResultLiveData()

	fun getUiState(): MediatorLiveData<ProfileDetailState> = getUiStateLiveData()

	override fun onStateChanged(state: Resource<*>) {
		onResourceUpdated(state, false)
	}

	override fun handleAction(actionType: String, map: Map<String, String>?, showUpgrade: Boolean, viewText: String) {
		when (actionType) {
			"ppReached" -> {
				trackEventType("profile_view_to_bottom")
			}
			"viewContactConfirm" -> {
				// Only the act of posting matters, since the switchMap ignores the value. Each
				// confirm triggers a new contact-details fetch.
				getContactConfirmation().postValue((true))
			}
			"viewContact" -> {
				val displayName = profile.basic.displayName
				uiState.postValue(ShowContactState(displayName))
			}
			"viewHoroscope" -> {
				// If the profile has no horoscope, the action ends here: no popup is posted and
				// nothing is tracked.
				val horoscope = profile.horoscope ?: return
				val displayName = profile.basic.displayName
				uiState.postValue(ShowAstroPopupState(horoscope, displayName))
				trackEventType("horoscope_view")
			}
			"photoRequest" -> {
				val data = mapOf("evt_ref" to eventJourney.ref, "evt_loc" to eventJourney.loc)
				getUiStateLiveData().postValue((ShowAddPhotoState(data)))
				trackEvent(TrackableEvent.profile_view_photos_upload_by_request)
			}
			"phoneRequest" -> {
				val data = mapOf("number_verification_reg_type" to 1002)
				getUiStateLiveData().postValue((ShowAddPhoneState(data)))
				trackEvent(TrackableEvent.profile_view_phone_upload_by_request)

			}
            "phoneAndPhotoRequest" ->  getUiStateLiveData().postValue((CompletedState))
			"upgrade" -> {
				getUiStateLiveData().postValue((ShowUpgradeState(data = map, isCta = showUpgrade, viewType = viewText)))
			}
			"addFamily" -> {
				val data = mapOf("FROM_PROFILE" to true)
				getUiStateLiveData().postValue(ShowAddFamilyState(data))
				trackEvent(TrackableEvent.profile_view_add_family_details)
			}
			"addHoroscope" -> {
				// Two events are tracked for this action: the string event "horoscope_view" and
				// the add-astro trackable event.
				trackEventType("horoscope_view")
				val data = mapOf("FROM_PROFILE" to true)
				getUiStateLiveData().postValue(ShowAddAstroState(data))
				trackEvent(TrackableEvent.profile_view_add_astro_details)
			}
			"section_about_expanded" -> {
				trackEventType("profile_about_me")
			}
		}
	}

	fun clearUiState() {
		// `postValue` dispatches on the main thread later, so if another state is posted before
		// that dispatch, only the last value reaches observers.
		getUiStateLiveData().postValue((null))
	}

	fun getProfileResourceLiveData(): MutableLiveData<Resource<Profile>> {
		return getProfileDetailsResource()
	}

	private fun getSimilarProfilesCount(): MutableLiveData<SimilarProfilesFound> {
		return similarProfilesCount
	}

	/**
	 * Three independent checks run in order. An ACCEPT in progress starts a match check. A CONNECT
	 * in progress refreshes similar profiles when the gate allows and `suppressConnect` is false.
	 * A successful CONNECT or ACCEPT launches the matching app-rating prompt.
	 */
	override fun onResourceUpdated(state: Resource<*>, suppressConnect: Boolean) {
		if (state.status == Status.LOADING) {
			if ((state.data as? ActionResponse)?.actions == ACTIONS.ACCEPT) {
				// Posting the id drives `itsAMatchLiveData` through its switchMap, and a
				// successful result then reaches `uiState` as `ItsAMatchedState`.
				profileIdLiveData.postValue(state.data.profileId)
			}
		}

		if (zalveTiaCase.isEnabledForChat() && !suppressConnect && (Status.LOADING == state.status) && (state.data as? ActionResponse)?.actions == ACTIONS.CONNECT) {
			viewModelScope.launch {
				val profileId = ProfileId(state.data.profileId)
				// Only `isRefresh` is given here; `showNotFound` takes the default declared by the
				// overridden interface method.
				loadZalveTiaData(profileId, isRefresh = true)
			}
		}

		when (state.status) {

			Status.SUCCESS -> {
				if (state.data is ActionResponse) {
					if (ACTIONS.CONNECT == state.data.actions) {
						appRatingLauncher.launch(AppRatingEvent.Connect)
					} else if (ACTIONS.ACCEPT == state.data.actions) {
						appRatingLauncher.launch(AppRatingEvent.Accept)
					}
				}
			}
			else -> {
			}
		}
	}

	fun canContact(): Boolean {
		// Returns false until a successful profile-details load has assigned `profile`.
		if (!::profile.isInitialized) return false
		val current = profile
		val status = current.relationshipActions.contactStatus.uppercase()
		val blockedState = getBlockedStatuses() + arrayOf(RelationshipStatus.PROFILE_BLOCKED.name)
		return if (status in blockedState) {
			true
		} else if (isRvGated(current.profileFlags)) {
			true
		} else if (current.account.hidden) {
			true
		} else current.account.status?.equals("suspend", true) == true || profile.account.status?.equals("deactivate", true) == true
	}

	override fun loadZalveTiaData(profileId: ProfileId, showNotFound: Boolean, isRefresh: Boolean) {
		// When the experiment gate is off, no fetch runs and no state is posted.
		if (zalveTiaCase.isEnabledForChat()) {
			viewModelScope.launch {
					val similarProfiles = zalveTiaUsecase.fetchSimilarProfiles(SimilarProfilesRequest(profileId))
					// A null result and an empty result both post `ProfileNotFoundState`. However,
					// only a non-null result is stored in the dictionary.
					if(similarProfiles==null){
						getUiState().postValue(ProfileNotFoundState(profileId,showNotFound))
					}else {
						// The mapped result is stored even when its count is zero, before the
						// count check runs.
						zalveTiaDictionary.store(profileId, ZalveTiaMapper.map(similarProfiles))
						if (similarProfiles.count() > 0) {
							// This goes through `similarProfilesCount`, which the mediator turns
							// into a similar-profiles state. Example: three results with
							// `showNotFound = false` and `isRefresh = true` lead to
							// `SimilarProfilesReadyState(id, true)`.
							getSimilarProfilesCount().postValue(SimilarProfilesFound(profileId, showNotFound, isRefresh))
						} else {
							getUiState().postValue(ProfileNotFoundState(profileId, showNotFound))
						}
					}
			}
		}
	}


}
