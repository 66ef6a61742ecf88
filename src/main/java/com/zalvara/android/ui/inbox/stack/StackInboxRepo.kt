/*
 * Supplies the stack inbox with paginated profile ids, accept and decline actions, and the
 * filtered-out count. getProfilesPaginated either refreshes ProfileDetailRepo with sort and
 * notification parameters or calls updateFilters with no filters. It then relays the repository's
 * id LiveData through a new MediatorLiveData as Resource states. Accept and decline send the
 * user's drafted message and membership to QRActionApi and return one LiveData field each, kept
 * for the life of the instance. The companion extension copies a full Profile into the flatter
 * MiniProfileData.
 */
package com.zalvara.android.ui.inbox.stack

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.network.models.CustomMessage
import com.zalvara.android.data.network.models.MiniProfileData
import com.zalvara.android.data.network.models.response.soa_models.Verification
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.counts.CountsResult
import com.zalvara.android.repo.counts.CountRepo
import com.zalvara.android.repo.profile.data.PaginatedList
import com.zalvara.android.ui.inbox.received.revamp.sorting.Sort
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import profile.detail.ProfileDetailRepo
import profile.repository.ProfileRepository
import kotlinx.coroutines.CoroutineDispatcher
import invitation.NewInvitationRedirectionCase

class StackInboxRepo(private  val preferenceHelper: IPreferenceHelper,private val profileDetailRepo:ProfileDetailRepo,
                private val profileRepo: ProfileRepository, private val qrActionApi : QRActionApi, private val countRepo: CountRepo, private val newInvitationNotificationRedirectionCase: NewInvitationRedirectionCase,
                val coroutineDispatcher:CoroutineDispatcher):IStackInbox.Repo {

     /**
      * Makes the same call as the non-refresh branch of getProfilesPaginated, with an empty filter
      * map.
      */
     override fun loadMore(profileTypeConstants: ProfileTypeConstants) {
         profileDetailRepo.updateFilters(profileTypeConstants,mapOf())
     }

     override fun getProfilesPaginated(
        profileTypeConstants: ProfileTypeConstants,
        refresh: Boolean,
        sort: Sort,
        profilesFromNotification: String
     ): LiveData<Resource<PaginatedList<String>>> {
         // A new mediator is made on each call, so each caller observes its own stream, with the
         // id source added once.
         val profilesListLiveData= MediatorLiveData<Resource<PaginatedList<String>>>()
        val params = mutableMapOf<String, Any>()
         // These parameters reach the repository only on refresh; when refresh is false, sort and
         // notification ids are not passed on.
         params["filter_hidden_deleted"] = true
         params["sort"] =sort
         params.putAll(setProfilesFromNotification(profilesFromNotification, profileTypeConstants))

        if (refresh) {
            profileDetailRepo.refresh(profileTypeConstants, null, params)
        } else {
            profileDetailRepo.updateFilters(profileTypeConstants, mapOf())
        }

            // Loading is posted before the source emits, so observers see a loading state at once.
            profilesListLiveData.postValue(Resource.loading())
        profilesListLiveData.addSource(profileDetailRepo.getProfileIdsLiveData(profileTypeConstants)){
            when(it.status){
                Status.SUCCESS ->{
                    it.data?.data?.let { list ->
                        // The repository's id pages carry the count still to load beside the ids loaded.
                        val pro=PaginatedList<String>(list, 0).copy(list, list.size + it.data!!.totalItemsAvailable)
                        profilesListLiveData.postValue(Resource.success(pro))
                    }?:
                        profilesListLiveData.postValue(Resource.success(PaginatedList<String>(listOf(), 0)))


                }
                Status.LOADING->{
                    // Keeps the last posted list inside the loading state so the previous page
                    // stays visible.
                    profilesListLiveData.postValue(Resource.loading(profilesListLiveData.value?.data))
                }
                else->{
                    // Any status other than success or loading ends here, and the previous data is
                    // dropped.
                    profilesListLiveData.postValue(Resource.error(it.message))
                }
            }
        }
        return profilesListLiveData
    }

    private fun setProfilesFromNotification(
        profilesFromNotification: String,
        profileTypeConstants: ProfileTypeConstants
    ): Map<String, String> {
        // All three conditions must hold. An empty id string, a disabled case, or any other
        // profile type adds no parameter.
        if (newInvitationNotificationRedirectionCase.isEnabled() && profilesFromNotification.isNotEmpty() && profileTypeConstants == ProfileTypeConstants.received_inbox) {
            return mapOf( "profiles_from_notification" to profilesFromNotification )
        } else {
            return emptyMap()
        }
    }

    override fun getFilteredOutCount(): CountsResult {
        // Requests only the filtered-out type; a missing entry in the result falls back to a count
        // of zero.
        return countRepo.getCounts(listOf(ProfileTypeConstants.received_filtered_out))[ProfileTypeConstants.received_filtered_out] ?: CountsResult(0)
    }

    private fun isProfileHiddenOrBlockedOrDeleted(miniProfileData: MiniProfileData): Boolean {
        val isProfileDeletedOrHiddenOrProfileHidden =
            miniProfileData.isProfileDeleted or miniProfileData.isHidden or miniProfileData.profilehidden.equals("y", true)

        return isProfileDeletedOrHiddenOrProfileHidden or
                miniProfileData.contacts_status.equals("profile_blocked", ignoreCase = true)
    }

    /**
     * Keeps a profile only when it is not hidden, blocked or deleted and its contacts_status is
     * profile_contacted in any case. A null status evaluates to false, so that profile is dropped.
     */
    private fun filterHiddenBlockedOrDeletedProfiles(profiles: List<MiniProfileData>): List<MiniProfileData> {
        return profiles
            .asSequence()
            .filter { !isProfileHiddenOrBlockedOrDeleted(it) && it.contacts_status?.equals("profile_contacted", true)?:false }
            .toList()
    }
     /**
      * Every acceptProfile or declineProfile call posts into the same field, so observers also see
      * results from earlier calls.
      */
     private val acceptProfileLiveData: MutableLiveData<Resource<IStackInbox.ProfileActionEntity>> = MutableLiveData()
     private val declineProfileLiveData: MutableLiveData<Resource<IStackInbox.ProfileActionEntity>> = MutableLiveData()
    override fun getUserMemberShip(): IStackInbox.ProfileMembershipType {
        val userMemberShip: IStackInbox.ProfileMembershipType = if (isCurrentUserPremium()) IStackInbox.ProfileMembershipType.PREMIUM else IStackInbox.ProfileMembershipType.FREE_USER
        return userMemberShip
    }
    override fun isCurrentUserPremium(): Boolean {
        // Only the exact, case-sensitive string "true" counts as premium. Any other value,
        // including null, means a free user.
        return "true".equals( preferenceHelper.memberInfo.premiumStatus)
    }

    override fun acceptProfile(input: IStackInbox.InputsForProfileActionV2): LiveData<Resource<IStackInbox.ProfileActionEntity>> {
        // The input is copied with its payload replaced by the drafted accept message, and the
        // result is posted into acceptProfileLiveData.
        qrActionApi.updateRequest(  input.copy(payload = preferenceHelper.draftedMessages.accept_interest),
            "accepted", getUserMemberShip(), acceptProfileLiveData)
        return acceptProfileLiveData
    }

    override fun declineProfile(input: IStackInbox.InputsForProfileActionV2): LiveData<Resource<IStackInbox.ProfileActionEntity>> {
        // Mirrors acceptProfile, using the drafted decline message, the "declined" action and its
        // own LiveData.
        qrActionApi.updateRequest(input.copy(payload = preferenceHelper.draftedMessages.decline_interest), "declined",  getUserMemberShip(), declineProfileLiveData)
        return declineProfileLiveData
    }

     companion object {
      /**
       * Copies fields one by one, turning numbers and flags into strings where MiniProfileData
       * stores text.
       */
      fun Profile.mapToMini(): MiniProfileData {
         val mini = MiniProfileData()
         mini.membershipTag = this.account.membershipTag
         mini.signatureProfile = this.other.maskNewProfile
         mini.contacts_status = this.relationshipActions.contactStatus
         mini.se = this.other.se
         mini.age = this.basic.age.toString()
         mini.gender = this.basic.gender
         mini.memberlogin = this.account.memberlogin
         mini.username = this.basic.username
         mini.display_name = this.basic.displayName
         // Both image_path and the small path take the small image, and all image paths stay null
         // when there is no display picture.
         mini.image_path = this.photoDetails.displayPicture?.smallImage
         mini.photograph_small_img_path = this.photoDetails.displayPicture?.smallImage
         mini.photograph_medium_img_path = this.photoDetails.displayPicture?.mediumImage
         mini.photograph_semi_large_img_path = this.photoDetails.displayPicture?.semiLargeImage
         mini.photograph_status = this.photoDetails.photoStatus.name
         // A missing last-online text becomes an empty string rather than null.
         mini.lastonlinestatus = this.chatDetails.lastOnlineText ?: ""
         mini.chat_status = (this.chatDetails.iconStatus().toString())
         mini.height = this.briefInfo.height
         mini.occupation = this.briefInfo.profession
         mini.mother_tongue = this.briefInfo.motherTongue
         mini.unified_actiondate = this.invitationDetails?.actionstatustext ?: ""
         // A missing action date becomes "0".
         mini.unified_actiondate_ts = this.relationshipActions.actionDate?.toString()?:"0"
         mini.hidden = this.account.hidden
         mini.caste = this.briefInfo.caste
         mini.currentresidence = this.briefInfo.location
         mini.postedby = this.account.postedBy
         mini.lastonlinestatus_time = this.chatDetails.lastonlinestatus_time.toString()
         mini.can_cancel = this.relationshipActions.can_cancel.toString()
         mini.can_chat = this.relationshipActions.can_chat.toString()
         mini.can_send_reminder = this.relationshipActions.can_send_reminder.toString()
         mini.maybe_action = this.relationshipActions.maybe.toString()
         mini.verification = Verification().apply {
          shieldState = this@mapToMini.verification.shield_state
          verifiedProofs = this@mapToMini.verification.verified_proofs
         }
         // Prefers the imageTextv3 section and falls back to imageTextv2. If neither exists,
         // message and hideMessage keep their defaults.
         val messageSection = this.sections.firstOrNull { it.section == "imageTextv3" } ?: this.sections.firstOrNull { it.section == "imageTextv2" }
         messageSection?.let {
          val compose=CustomMessage().apply {
           // Uses the value of the section's first data item, or an empty string when there is
           // none.
           contactstatus_message= it.data?.firstOrNull()?.value?:""
          }
            mini.message = compose
            mini.hideMessage = it.isGamified
         }

         return mini
        }
    }
 }
