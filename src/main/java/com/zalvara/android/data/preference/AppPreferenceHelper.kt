/*
 * Maps each app setting to a key of one private SharedPreferences file. Plain values go through
 * typed getters with fixed defaults; objects and lists are stored as Gson JSON and decoded back
 * with their full generic type. Writes use apply, so they reach memory at once and disk later;
 * only reset commits synchronously. Some keys can be watched, either as a cold Flow that emits the
 * current value and then each distinct change, or as a boolean LiveData. reset wipes the store but
 * puts back three keys that onBeforeReset snapshots and onAfterReset restores, and the companion
 * shares one instance built on the application context.
 */
package com.zalvara.android.data.preference

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zalvara.android.data.network.models.DialogMessages
import com.zalvara.android.data.network.models.dashboard.response.AppRatingLayerConfig
import com.zalvara.android.data.network.models.dashboard.response.PayToStayConfigInfo
import com.zalvara.android.data.network.models.dashboard.response.RecentlyJoinedBannerData
import com.zalvara.android.data.network.models.privacyPhoneSetting.AutoSubscriptionResponse
import com.zalvara.android.feature.location_capture.data.location_capture.repository.dao.model.LocationCapturePreference
import com.zalvara.android.model.daily_recommendation.DRStats
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestPreference
import com.zalvara.android.ui.match_pool_screens_soa.model.SuggestionsData
import com.zalvara.android.ui.profile.detail.data.Gated
import com.zalvara.android.ui.setting.draft.CannedMessages
import com.zalvara.android.ui.setting.draft.ConnectStatus
import config.ViewConfig
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import matches.MatchesStackConfig
import photo.ContextualPhotoConfig
import rating.AppRatingPreference

/** The app's settings over SharedPreferences, in the store PreferenceUtil keeps the session in. */
class AppPreferenceHelper(context: Context) : IPreferenceHelper {

    /**
     * getSharedPreferences returns the same object for the same name within a process. Every
     * instance of this class, shared or not, therefore reads and writes one store and shares its
     * listeners.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences("zalvara_preferences", Context.MODE_PRIVATE)

    /**
     * One Gson with no custom adapters serves every JSON entry, so stored shapes follow the field
     * names.
     */
    private val gson = Gson()

    /**
     * Holds the values that must outlive reset between onBeforeReset and onAfterReset; it is empty
     * otherwise.
     */
    private var keptOverReset: Map<String, String?> = emptyMap()

    /**
     * Returns the raw string or null, whereas the typed string getters turn a missing key into an
     * empty string.
     */
    override fun getPreference(key: String): String? = preferences.getString(key, null)

    /**
     * Stores each top-level field of a JSON object as its own string key, all in one edit.
     */
    override fun setPreference(preference: String) {
        val fields = gson.fromJson(preference, JsonObject::class.java)
        preferences.edit().apply {
            // Primitives are stored as their text and anything else as its JSON. So
            // {"a":1,"b":{"c":2}} gives a = "1" and b = {"c":2}, and a JSON null is stored as the
            // text null.
            fields.entrySet().forEach { (key, value) ->
                putString(key, if (value.isJsonPrimitive) value.asString else value.toString())
            }
        }.apply()
    }

    /**
     * Falls back to a default MatchesStackConfig when nothing is stored or the entry was removed.
     */
    override fun getGalneRioConfig(): MatchesStackConfig =
        read("galne_rio_config") ?: MatchesStackConfig()

    override fun setGalneRioConfig(galneRioConfig: MatchesStackConfig) = write("galne_rio_config", galneRioConfig)

    override fun setExpiringInterestPreference(expiringInterestPreference: ExpiringInterestPreference) =
        write("expiring_interest_preference", expiringInterestPreference)

    override fun getExpiringInterestPreference(): ExpiringInterestPreference =
        read("expiring_interest_preference") ?: ExpiringInterestPreference()

    /**
     * Reads 0 until a time is stored; the unit is whatever the caller stored.
     */
    override fun getAppUpdateAskedLastTime(): Long = preferences.getLong("app_update_asked_last_time", 0L)

    override fun setAppUpdateAskedLastTime(lastTimeAsked: Long) = putLong("app_update_asked_last_time", lastTimeAsked)

    /**
     * Written as one JSON object and read back whole by getDraftedMessages.
     */
    override fun setDraftedMessages(mutualMatchDrafts: DialogMessages) = write("drafted_messages", mutualMatchDrafts)

    override fun getDraftedMessages(): DialogMessages = read("drafted_messages") ?: DialogMessages()

    /**
     * Each draft setter writes a plain string, which the matching flow picks up through the change
     * listener.
     */
    override fun setConnectDraft(draft: String) = putString("connect_draft", draft)

    /**
     * Emits the stored draft at once, or an empty string if there is none. It then emits each new
     * distinct draft while collected.
     */
    override suspend fun getConnectDraft(): Flow<String> =
        observe("connect_draft") { string("connect_draft") }

    override fun setAcceptDraft(draft: String) = putString("accept_draft", draft)

    override suspend fun getAcceptDraft(): Flow<String> =
        observe("accept_draft") { string("accept_draft") }

    override fun setRemindDraft(draft: String) = putString("remind_draft", draft)

    override suspend fun getRemindDraft(): Flow<String> =
        observe("remind_draft") { string("remind_draft") }

    /**
     * Watches the whole connect_status entry but emits only when editBeforeConnect's name changes,
     * because distinctUntilChanged compares the derived string.
     */
    override suspend fun getEditBeforeConnect(): Flow<String> =
        observe("connect_status") { getConnectStatus().editBeforeConnect.name }

    /**
     * Null when no banner is stored.
     */
    override fun rvGatedBannerData(): Gated? = read("rv_gated_banner_data")

    /**
     * Passing null removes the key, so the getter above returns null again.
     */
    override fun rvGatedBannerData(data: Gated?) = write("rv_gated_banner_data", data)

    /**
     * Boolean flags like this one read false until first set.
     */
    override fun getOnBoardingMeetsTab(): Boolean = preferences.getBoolean("on_boarding_meets_tab", false)

    override fun setOnBoardingMeetsTab(value: Boolean) = putBoolean("on_boarding_meets_tab", value)

    override fun setHqCtaShown(shown: Boolean) = putBoolean("hq_cta_shown", shown)

    override fun getHqCtaShown(): Boolean = preferences.getBoolean("hq_cta_shown", false)

    override fun getSimilarProfilesVisibility(): Boolean = preferences.getBoolean("similar_profiles_visibility", false)

    override fun setSimilarProfilesVisibility(shown: Boolean) = putBoolean("similar_profiles_visibility", shown)

    override fun setHasShownOneTouchPremiumIndicator(shown: Boolean) =
        putBoolean("has_shown_one_touch_premium_indicator", shown)

    override fun getHasShownOneTouchPremiumIndicator(): Boolean =
        preferences.getBoolean("has_shown_one_touch_premium_indicator", false)

    /**
     * Snapshots is_first_time_run, fcm_token and gaid as strings, so a stored true becomes "true".
     * Keys that are absent are left out, so they stay absent after the reset.
     */
    override fun onBeforeReset() {
        keptOverReset = listOf("is_first_time_run", "fcm_token", "gaid")
            .filter { preferences.contains(it) }
            .associateWith { preferences.all[it]?.toString() }
    }

    /**
     * Writes the snapshot back in one edit. is_first_time_run becomes a Boolean again ("true"
     * gives true, anything else false) and the other keys become strings. The snapshot is then
     * emptied, so a later call writes nothing.
     */
    override fun onAfterReset() {
        preferences.edit().apply {
            keptOverReset.forEach { (key, value) ->
                if (key == "is_first_time_run") putBoolean(key, value.toBoolean()) else putString(key, value)
            }
        }.apply()
        keptOverReset = emptyMap()
    }

    /**
     * The snapshot must be taken before clear erases the keys. commit finishes the clear
     * synchronously before the kept values are put back.
     */
    override fun reset() {
        onBeforeReset()
        preferences.edit().clear().commit()
        onAfterReset()
    }

    /**
     * Returns an empty string when never stored, like every getter built on string().
     */
    override fun areAllPermissionGrantedForZalvaraMeet(): String = string("are_all_permission_granted")

    override fun setAreAllPermissionGranted(areAllPermissionGranted: String) =
        putString("are_all_permission_granted", areAllPermissionGranted)

    override fun setNearMeManual(nearMeManual: Boolean) = putBoolean("near_me_manual", nearMeManual)

    override fun isNearMeManualEnabled(): Boolean = preferences.getBoolean("near_me_manual", false)

    /**
     * Defaults to true, unlike most flags here, so it reads true until something stores false.
     */
    override fun showPrimingLayerForNewUser(): Boolean = preferences.getBoolean("priming_layer_for_new_user", true)

    override fun setPrimingLayerForNewUser(showPrimingLayerForNewUser: Boolean) =
        putBoolean("priming_layer_for_new_user", showPrimingLayerForNewUser)

    override fun getNearMeCoachMark(): Boolean = preferences.getBoolean("near_me_coach_mark", false)

    override fun saveNearMeCoachMark(value: Boolean) = putBoolean("near_me_coach_mark", value)

    /**
     * Int counters read 0 until set; the setter stores the caller's value as is, with no bounds.
     */
    override fun getSwitchBackToMyLocationBalloonCounter(): Int =
        preferences.getInt("switch_back_to_my_location_balloon_counter", 0)

    override fun setSwitchBackToMyLocationBalloonCounter(counter: Int) =
        putInt("switch_back_to_my_location_balloon_counter", counter)

    override fun getMinCharForPlacesHit(): Int = preferences.getInt("min_char_for_places_hit", 0)

    override fun setMinCharForPlacesHit(minCharForPlacesHit: Int) =
        putInt("min_char_for_places_hit", minCharForPlacesHit)

    override fun isMostPreferredEnabled(): Boolean = preferences.getBoolean("most_preferred_enabled", false)

    override fun setMostPreferredEnabled(enabled: Boolean) = putBoolean("most_preferred_enabled", enabled)

    override fun getCheckoutKey(): String = string("checkout_key")

    override fun setCheckoutKey(key: String) = putString("checkout_key", key)

    override fun getShieldType(): String = string("shield_type")

    override fun setShieldType(key: String) = putString("shield_type", key)

    override fun getAbcToken(): String = string("abc")

    override fun setAbcToken(key: String) = putString("abc", key)

    /**
     * Returns a fresh TooltipStateEntry when nothing is stored.
     */
    override fun getTooltipStateEntry(): TooltipStateEntry = read("tooltip_state_entry") ?: TooltipStateEntry()

    /**
     * Each timestamp key reads 0 until set and keeps the caller's unit.
     */
    override fun setTimeStampForLastGoogleInAppRating(time: Long) = putLong("last_google_in_app_rating", time)

    override fun getTimeStampForLastGoogleInAppRating(): Long = preferences.getLong("last_google_in_app_rating", 0L)

    /**
     * Objects such as this are stored as one JSON string, which replaces the previous one whole.
     */
    override fun setAppRatingPreference(appRatingPreference: AppRatingPreference) =
        write("app_rating_preference", appRatingPreference)

    override fun getAppRatingPreference(): AppRatingPreference =
        read("app_rating_preference") ?: AppRatingPreference()

    override fun setAppRatingConfig(appRatingLayerConfig: AppRatingLayerConfig) =
        write("app_rating_config", appRatingLayerConfig)

    override fun getAppRatingConfig(): AppRatingLayerConfig = read("app_rating_config") ?: AppRatingLayerConfig()

    /**
     * Also feeds the flow of getEditBeforeConnect, which watches this key.
     */
    override fun setConnectCountStatus(connectStatus: ConnectStatus) = write("connect_status", connectStatus)

    override fun getConnectStatus(): ConnectStatus = read("connect_status") ?: ConnectStatus()

    override fun setGuestToken(token: String) = putString("guest_token", token)

    override fun getGuestToken(): String = string("guest_token")

    /**
     * Reads true until first set.
     */
    override fun canShowFree2FreeDraftLayer(): Boolean = preferences.getBoolean("free2free_draft_layer", true)

    override fun setCanShowFree2FreeDraftLayer(value: Boolean) = putBoolean("free2free_draft_layer", value)

    /**
     * Derived from the stored stoppage info, so it is null until setPayToStayStoppageInfo stores a
     * header.
     */
    override fun getPayToStayPaymentHeader(): String? = getPayToStayStoppageInfo().paymentHeader

    /**
     * Unlike string(), keeps null for a missing key.
     */
    override fun getPayToStayPaymentOfferHeader(): String? = preferences.getString("pay_to_stay_offer_header", null)

    /**
     * Null removes the key.
     */
    override fun setPayToStayOfferHeader(header: String?) = putString("pay_to_stay_offer_header", header)

    override fun getPayToStayPaymentBanner(): String? = getPayToStayStoppageInfo().paymentBanner

    override fun getPayToStayPaymentLayerColor(): String? = getPayToStayStoppageInfo().paymentLayerColor

    override fun setDRStats(drStats: DRStats) = write("dr_stats", drStats)

    override fun getDRStats(): DRStats = read("dr_stats") ?: DRStats()

    /**
     * Removing the key makes getDRStats return a fresh DRStats.
     */
    override fun clearDRStats() = removeKeys("dr_stats")

    /**
     * Drops the five pay-to-stay keys in one edit. A LiveData watching the strip or stoppage flag
     * then reads false, the default for a missing boolean.
     */
    override fun clearPayToStayCache() = removeKeys(
        "pay_to_stay_stoppage_info",
        "pay_to_stay_reg_flow_stoppage_info",
        "pay_to_stay_offer_header",
        "show_pay_to_stay_strip",
        "show_payment_stoppage"
    )

    /**
     * Stores the stoppage info that the three pay-to-stay getters above read.
     */
    override fun setPayToStayStoppageInfo(info: PayToStayConfigInfo) = write("pay_to_stay_stoppage_info", info)

    override fun setPayToStayRegFlowStoppageInfo(info: PayToStayConfigInfo) =
        write("pay_to_stay_reg_flow_stoppage_info", info)

    /**
     * All fields are null when nothing is stored.
     */
    override fun getPayToStayStoppageInfo(): PayToStayConfigInfo =
        read("pay_to_stay_stoppage_info") ?: PayToStayConfigInfo()

    override fun getPayToStayRegFlowStoppageInfo(): PayToStayConfigInfo =
        read("pay_to_stay_reg_flow_stoppage_info") ?: PayToStayConfigInfo()

    /**
     * Each call builds a separate LiveData with its own listener, which is active only while
     * observed.
     */
    override fun getShowPayToStrip(): LiveData<Boolean> = booleanLiveData("show_pay_to_stay_strip")

    /**
     * Notifies the LiveData from getShowPayToStrip while that LiveData is active.
     */
    override fun setShowPayToStayStrip(showStrip: Boolean) = putBoolean("show_pay_to_stay_strip", showStrip)

    override fun setPaymentSupportContactNo(contactNo: String) = putString("payment_support_contact_no", contactNo)

    override fun getPaymentSupportContactNo(): String = string("payment_support_contact_no")

    /**
     * Behaves like getShowPayToStrip, for the stoppage flag.
     */
    override fun getShowPaymentStoppage(): LiveData<Boolean> = booleanLiveData("show_payment_stoppage")

    override fun setShowPaymentStoppage(status: Boolean) = putBoolean("show_payment_stoppage", status)

    override fun setPaymentSessionId(paymentSessionId: String) = putString("payment_session_id", paymentSessionId)

    override fun getPaymentSessionId(): String = string("payment_session_id")

    override fun setPaymentTrackingId(paymentTrackingId: String) = putString("payment_tracking_id", paymentTrackingId)

    override fun getPaymentTrackingId(): String = string("payment_tracking_id")

    /**
     * The first value is the total contacts and the second is those left, both from the stored
     * member info or its defaults.
     */
    override fun getTotalContactQuota(): Pair<Int, Int> = getMemberInfo().let { it.totalContacts to it.contactsLeft }

    /**
     * The list is stored as a JSON array and read back as List<String> through the reified type
     * token.
     */
    override fun setPhotoToBeUpload(urls: List<String>) = write("photos_to_be_upload", urls)

    override fun getPhotosToBeUpload(): List<String> = read("photos_to_be_upload") ?: emptyList()

    override fun setViewConfig(viewConfig: ViewConfig) = write("view_config", viewConfig)

    override fun getViewConfig(): ViewConfig = read("view_config") ?: ViewConfig()

    /**
     * Both video setting flows watch the same key and emit the same string.
     */
    override suspend fun getVideoSettingConfigAsFlow(): Flow<String> =
        observe("video_setting_config") { getVideoSettingConfig() }

    override suspend fun getVideoSettingAsFlow(): Flow<String> =
        observe("video_setting_config") { getVideoSettingConfig() }

    override fun setVideoSettingConfig(configdata: String) = putString("video_setting_config", configdata)

    override fun getVideoSettingConfig(): String = string("video_setting_config")

    override fun setContextualPhotoConfig(photoConfig: ContextualPhotoConfig) =
        write("contextual_photo_config", photoConfig)

    override fun getContextualPhotoConfig(): ContextualPhotoConfig =
        read("contextual_photo_config") ?: ContextualPhotoConfig()

    override fun setVerifyOtpToken(token: String) = putString("verify_otp_token", token)

    override fun getVerifyOtpToken(): String = string("verify_otp_token")

    override fun shouldForceTrackPermission(value: Boolean) = putBoolean("force_track_permission", value)

    override fun forceTrackPermission(): Boolean = preferences.getBoolean("force_track_permission", false)

    override fun getEmailVerificationDockShownTimeStamp(): Long =
        preferences.getLong("email_verification_dock_shown", 0L)

    override fun setEmailVerificationDockShownTimeStamp(timeStamp: Long) =
        putLong("email_verification_dock_shown", timeStamp)

    override fun setSettingInfo(info: SettingPreferenceEntry) = write("setting_info", info)

    /**
     * Each info entry falls back to a default instance when missing.
     */
    override fun getSettingsInfo(): SettingPreferenceEntry = read("setting_info") ?: SettingPreferenceEntry()

    override fun setScreeningInfo(info: ScreeningPreferenceEntry) = write("screening_info", info)

    override fun getScreeningInfo(): ScreeningPreferenceEntry = read("screening_info") ?: ScreeningPreferenceEntry()

    override fun setExperimentInfo(info: ExperimentPreferenceEntry) = write("experiment_info", info)

    override fun getExperimentInfo(): ExperimentPreferenceEntry = read("experiment_info") ?: ExperimentPreferenceEntry()

    override fun setMalePaStatus(malePaStatus: String) = putString("male_pa_status", malePaStatus)

    override fun getMalePaStatus(): String = string("male_pa_status")

    override fun setRegLogger(regLogger: String) = putString("reg_logger", regLogger)

    override fun getRegLogger(): String = string("reg_logger")

    override fun getAndroidCache(): String = string("android_cache")

    override fun saveAndroidCache(cache: String) = putString("android_cache", cache)

    /**
     * Read with the full List<CannedMessages> type, so elements come back as CannedMessages rather
     * than generic maps.
     */
    override fun getCannedMessages(): List<CannedMessages> = read("canned_messages") ?: emptyList()

    /**
     * Emits the raw JSON text of the stored list, or an empty string when there is none.
     */
    override suspend fun getCannedMessagesAsFlow(): Flow<String> =
        observe("canned_messages") { string("canned_messages") }

    override fun saveCannedMessages(cannedMessages: List<CannedMessages>) = write("canned_messages", cannedMessages)

    override fun getDefaultInboxSort(): String = string("default_inbox_sort")

    override fun saveDefaultInboxSort(sortInbox: String) = putString("default_inbox_sort", sortInbox)

    /**
     * The tooltip and animation flags here read true until first set.
     */
    override fun shouldShowTooltipForSwitcher(): Boolean = preferences.getBoolean("tooltip_for_switcher", true)

    override fun setShouldShowTooltipForSwitcher(value: Boolean) = putBoolean("tooltip_for_switcher", value)

    override fun shouldShowTooltipForExpiryTag(): Boolean = preferences.getBoolean("tooltip_for_expiry_tag", true)

    override fun setShouldShowTooltipForExpiryTag(value: Boolean) = putBoolean("tooltip_for_expiry_tag", value)

    override fun shouldShowInboxAnimation(): Boolean = preferences.getBoolean("inbox_animation", true)

    override fun setShouldShowInboxAnimation(value: Boolean) = putBoolean("inbox_animation", value)

    override fun getNotificationCenterUnreadCount(): Int = preferences.getInt("notification_center_unread_count", 0)

    override fun setNotificationCenterUnreadCount(count: Int) = putInt("notification_center_unread_count", count)

    override fun getNewMatchesBannerData(): RecentlyJoinedBannerData? = read("new_matches_banner_data")

    /**
     * False until set; this key survives reset.
     */
    override fun isFirstTimeRun(): Boolean = preferences.getBoolean("is_first_time_run", false)

    /**
     * Stored as a JSON object and read back as HashMap<String, String>.
     */
    override fun saveNotificationSettingState(notificationSettingState: HashMap<String, String>) =
        write("notification_setting_state", notificationSettingState)

    /**
     * Returns an empty map when nothing is stored.
     */
    override fun getNotificationSettingState(): HashMap<String, String> =
        read("notification_setting_state") ?: HashMap()

    override fun getAadharVerifiedProofs(): String = string("aadhar_verified_proofs")

    /**
     * The list is stored as JSON text, and getAadharVerifiedProofs returns that text without
     * decoding it.
     */
    override fun setAadharVerifiedProofs(list: List<*>) = putString("aadhar_verified_proofs", gson.toJson(list))

    override fun getAadharConsent(): String = string("aadhar_consent")

    override fun setAadharConsent(aadharConsent: String) = putString("aadhar_consent", aadharConsent)

    override fun setNewMatchesBannerData(recentlyJoinedBannerData: RecentlyJoinedBannerData?) =
        write("new_matches_banner_data", recentlyJoinedBannerData)

    /**
     * Stored as a Boolean, which onAfterReset relies on when it restores this key.
     */
    override fun setIsFirstTimeRun(isFirstTimeRun: Boolean) = putBoolean("is_first_time_run", isFirstTimeRun)

    override fun saveSuggestionsLimits(item: SuggestionsData) = write("suggestions_limits", item)

    /**
     * Both limit flows watch suggestions_limits and read a default SuggestionsData when the entry
     * is missing. Each flow emits only when its own limit changes.
     */
    override suspend fun getSuggestionsLimitForL2Screen(): Flow<Int> =
        observe("suggestions_limits") { suggestionsLimits.l2ScreenLimit }

    override suspend fun getSuggestionsLimitForL1Screen(): Flow<Int> =
        observe("suggestions_limits") { suggestionsLimits.l1ScreenLimit }

    /**
     * Unread counts read 0 until set.
     */
    override fun setUnreadVideoCallProfilesCount(count: Int) = putInt("unread_video_call_profiles_count", count)

    override fun getUnreadVideoCallProfilesCount(): Int = preferences.getInt("unread_video_call_profiles_count", 0)

    override fun setUnreadVoiceCallProfilesCount(count: Int) = putInt("unread_voice_call_profiles_count", count)

    override fun getUnreadVoiceCallProfilesCount(): Int = preferences.getInt("unread_voice_call_profiles_count", 0)

    override fun setUnreadTotalRecentChatCount(count: Int) = putInt("unread_total_recent_chat_count", count)

    override fun getUnreadTotalRecentChatCount(): Int = preferences.getInt("unread_total_recent_chat_count", 0)

    override fun setUnreadFilteredRecentChatCount(count: Int) = putInt("unread_filtered_recent_chat_count", count)

    override fun getUnreadFilteredRecentChatCount(): Int = preferences.getInt("unread_filtered_recent_chat_count", 0)

    /**
     * Interest, accept and remind each keep a member id, an image and a count, stored under
     * separate keys.
     */
    override fun setInterestMemberId(memberId: String) = putString("interest_member_id", memberId)

    override fun getInterestMemberId(): String = string("interest_member_id")

    override fun setInterestMemberImg(memberImg: String) = putString("interest_member_img", memberImg)

    override fun getInterestMemberImg(): String = string("interest_member_img")

    override fun setAcceptMemberId(memberId: String) = putString("accept_member_id", memberId)

    override fun getAcceptMemberId(): String = string("accept_member_id")

    override fun setAcceptMemberImg(memberImg: String) = putString("accept_member_img", memberImg)

    override fun getAcceptMemberImg(): String = string("accept_member_img")

    override fun setRemindMemberId(memberId: String) = putString("remind_member_id", memberId)

    override fun getRemindMemberId(): String = string("remind_member_id")

    override fun setRemindMemberImg(memberImg: String) = putString("remind_member_img", memberImg)

    override fun getRemindMemberImg(): String = string("remind_member_img")

    override fun setInterestCount(count: Int) = putInt("interest_count", count)

    override fun getInterestCount(): Int = preferences.getInt("interest_count", 0)

    override fun setAcceptCount(count: Int) = putInt("accept_count", count)

    override fun getAcceptCount(): Int = preferences.getInt("accept_count", 0)

    override fun setRemindCount(count: Int) = putInt("remind_count", count)

    override fun getRemindCount(): Int = preferences.getInt("remind_count", 0)

    override fun setFenteRioEventPasses(events: String) = putString("fente_rio_event_passes", events)

    /**
     * Emits the stored text at once, or an empty string if none, and then each distinct change.
     */
    override suspend fun getFenteRioEventPasses(): Flow<String> =
        observe("fente_rio_event_passes") { string("fente_rio_event_passes") }

    override fun setBannerOfferType(offerType: String) = putString("banner_offer_type", offerType)

    override fun getBannerOfferType(): String = string("banner_offer_type")

    override fun setBannerOfferValue(offerValue: Int) = putInt("banner_offer_value", offerValue)

    override fun getBannerOfferValue(): Int = preferences.getInt("banner_offer_value", 0)

    override fun setAppListingHash(appListingHash: String) = putString("app_listing_hash", appListingHash)

    override fun getAppListingHash(): String = string("app_listing_hash")

    /**
     * AutoSubscriptionResponse declares no equals, so distinctUntilChanged compares identity.
     * Every read decodes a new object, so each change to the key emits.
     */
    override suspend fun getAutoSubscriptionResponseAsFlow(): Flow<AutoSubscriptionResponse> =
        observe("auto_subscription_response") { getAutoSubscriptionResponse() }

    override fun setAutoSubscriptionResponse(response: AutoSubscriptionResponse) =
        write("auto_subscription_response", response)

    override fun getAutoSubscriptionResponse(): AutoSubscriptionResponse =
        read("auto_subscription_response") ?: AutoSubscriptionResponse()

    /**
     * Among this class's methods, only setPreference or cache can write this key.
     */
    override suspend fun getPhoneSettingLayerInfo(): Flow<String> =
        observe("phone_setting_layer_info") { string("phone_setting_layer_info") }

    override fun setExpdt(exp: String) = putString("expdt", exp)

    override fun getExpdt(): String = string("expdt")

    override fun setEntpt(ent: String) = putString("entpt", ent)

    override fun getEntpt(): String = string("entpt")

    override fun setEnc(enc: String) = putString("enc", enc)

    override fun getEnc(): String = string("enc")

    /**
     * Watches the whole member_info entry and emits only when the photo status derived from it
     * changes.
     */
    override suspend fun getMemberPhotoStatusInfo(): Flow<String> =
        observe("member_info") { getMemberInfo().photoGraphStatus }

    /**
     * These member getters decode member_info on every call and use the default entry when it is
     * absent.
     */
    override fun hiddenStatus(): String = getMemberInfo().hiddenStatus

    override fun setLoggerMobile(loggerMobile: String) = putString("logger_mobile", loggerMobile)

    override fun getLoggerMobile(): String = string("logger_mobile")

    override fun getLoggerMemberName(): String = getMemberInfo().name

    override fun getLoggerDisplayName(): String = getMemberInfo().displayName

    override fun setPushDuration(milliSecs: Long) = putLong("push_duration", milliSecs)

    override fun getPushDuration(): Long = preferences.getLong("push_duration", 0L)

    override fun setHasCalledMeetAPIOnce(value: Boolean) = putBoolean("has_called_meet_api_once", value)

    override fun getHasCalledMeetAPIOnce(): Boolean = preferences.getBoolean("has_called_meet_api_once", false)

    override fun setNotificationGlobalSwitch(enabled: Boolean) = putBoolean("notification_global_switch", enabled)

    /**
     * The global notification switch reads true until set.
     */
    override fun getNotificationGlobalSwitch(): Boolean = preferences.getBoolean("notification_global_switch", true)

    /**
     * gaid is one of the three keys kept over reset.
     */
    override fun getGAID(): String = string("gaid")

    override fun setGAID(GAID: String) = putString("gaid", GAID)

    override fun getLoginUserMobileNo(): String = string("login_user_mobile_no")

    override fun setLoginUserMobileNo(loginUserMobileNo: String) = putString("login_user_mobile_no", loginUserMobileNo)

    override fun getLoginUserEmailId(): String = getMemberInfo().email

    /**
     * Several getters derive their values from this entry and decode it on each call.
     */
    override fun setMemberInfo(memberInfo: MemberPreferenceEntry) = write("member_info", memberInfo)

    override fun getMemberInfo(): MemberPreferenceEntry = read("member_info") ?: MemberPreferenceEntry()

    override fun isTokenSendOnServer(): Boolean = preferences.getBoolean("token_send_on_server", false)

    override fun setTokenSendOnServer(tokenSendOnServer: Boolean) =
        putBoolean("token_send_on_server", tokenSendOnServer)

    /**
     * fcm_token is one of the three keys kept over reset.
     */
    override fun getFcmToken(): String = string("fcm_token")

    override fun setFcmToken(fcmToken: String) = putString("fcm_token", fcmToken)

    /**
     * Stored under memberlogin; empty until set.
     */
    override fun getMemberId(): String = string("memberlogin")

    override fun setMemberId(memberId: String) = putString("memberlogin", memberId)

    override fun getSessionId(): String = string("session_id")

    override fun setSessionId(sessionId: String) = putString("session_id", sessionId)

    override fun getDateOfBirthFormat(): String = string("date_of_birth_format")

    override fun setDateOfBirthFormat(dateFormat: String) = putString("date_of_birth_format", dateFormat)

    override fun getZalvaraMeetSettings(): String = string("zalvara_meet_settings")

    override fun setZalvaraMeetSettings(category: String) = putString("zalvara_meet_settings", category)

    override fun getZalvaraMeetCustomSlots(): String = string("zalvara_meet_custom_slots")

    override fun setZalvaraMeetCustomSlots(isoDateFormattedSlot: String) =
        putString("zalvara_meet_custom_slots", isoDateFormattedSlot)

    override fun getProfileLorreDorBlurStatus(): Boolean =
        preferences.getBoolean("profile_lorre_dor_blur_status", false)

    override fun setProfileLorreDorBlurStatus(blurStatus: Boolean) =
        putBoolean("profile_lorre_dor_blur_status", blurStatus)

    override fun setLocationCaptureConfig(locationCapturePreference: LocationCapturePreference) =
        write("location_capture_config", locationCapturePreference)

    override fun getLocationCaptureConfig(): LocationCapturePreference =
        read("location_capture_config") ?: LocationCapturePreference()

    override fun getWhatsappOptInStatus(): Boolean = preferences.getBoolean("whatsapp_opt_in_status", false)

    override fun setWhatsappOptInStatus(optedIn: Boolean) = putBoolean("whatsapp_opt_in_status", optedIn)

    override fun setShouldShowWhatsappOptInLayer(shouldShow: Boolean) = putBoolean("whatsapp_opt_in_layer", shouldShow)

    override fun setMobileCountry(mobileCountry: String) = putString("mobile_country", mobileCountry)

    override fun getMobileCountry(): String = string("mobile_country")

    override fun getMobileSTDCode(): String = string("mobile_std_code")

    override fun setMobileSTDCode(mobileSTDCode: String) = putString("mobile_std_code", mobileSTDCode)

    /**
     * A verification status kept as a string, empty until set.
     */
    override fun getMobileVerified(): String = string("mobile_verified")

    override fun setMobileVerified(mobileVerified: String) = putString("mobile_verified", mobileVerified)

    override fun getMobileNumber(): String = string("mobile_number")

    override fun setMobileNumber(mobileNumber: String) = putString("mobile_number", mobileNumber)

    /** Keeps [value] as JSON under [key]; null removes it. */
    fun cache(key: String, value: Any?) = write(key, value)

    /**
     * Takes a Class rather than a reified type, so a generic class loses its type arguments.
     * Returns null when the key is missing.
     */
    fun <T> cached(key: String, type: Class<T>): T? = preferences.getString(key, null)?.let { gson.fromJson(it, type) }

    /**
     * Decodes the stored limits on each access and falls back to a default SuggestionsData.
     */
    private val suggestionsLimits: SuggestionsData
        get() = read("suggestions_limits") ?: SuggestionsData()

    /**
     * Turns a missing key into an empty string.
     */
    private fun string(key: String): String = preferences.getString(key, null) ?: ""

    /**
     * apply updates the in-memory map at once and writes to disk in the background. A null value
     * removes the key.
     */
    private fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    private fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    private fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    private fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    /**
     * All keys go in one edit, so listeners hear one change per key after a single apply.
     */
    private fun removeKeys(vararg keys: String) = preferences.edit().apply { keys.forEach { remove(it) } }.apply()

    /**
     * Inline and reified, so the TypeToken captures the full type, such as List<String>. A missing
     * key gives null, and callers substitute their defaults.
     */
    private inline fun <reified T> read(key: String): T? =
        preferences.getString(key, null)?.let { gson.fromJson<T>(it, object : TypeToken<T>() {}.type) }

    /**
     * Serialises with the shared Gson. A null value reaches putString as null and so removes the
     * key.
     */
    private fun write(key: String, value: Any?) = putString(key, value?.let(gson::toJson))

    /**
     * A cold flow: each collector registers its own listener and unregisters it when collection
     * ends.
     */
    private fun <T> observe(key: String, value: () -> T): Flow<T> = callbackFlow {
        // Runs for every change in the store but reacts only to the watched key. trySend does not
        // suspend, and a value that does not fit in the channel's buffer is dropped.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
            if (changed == key) trySend(value())
        }
        // Registered before the first send, so a change made between reading and registering is
        // still delivered.
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // Emits the current value right away, so a collector does not wait for the first change.
        send(value())
        // Keeps the flow open until the collector cancels, then removes the listener.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    /**
     * A boolean LiveData that reads false for a missing key and follows changes only while it has
     * active observers.
     */
    private fun booleanLiveData(key: String): LiveData<Boolean> = object : LiveData<Boolean>() {
        // Held in a field because SharedPreferences keeps its listeners only weakly. It sets value
        // on the main thread, where the store runs its listeners.
        private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
            if (changed == key) value = preferences.getBoolean(key, false)
        }

        // Re-reads the key on activation, since changes made while inactive were not heard.
        override fun onActive() {
            value = preferences.getBoolean(key, false)
            preferences.registerOnSharedPreferenceChangeListener(listener)
        }

        // Unregisters so that an unobserved LiveData gets no updates.
        override fun onInactive() = preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    companion object {
        /**
         * Volatile, so a thread sees a fully built instance once another thread has published it.
         */
        @Volatile
        private var instance: AppPreferenceHelper? = null

        /**
         * Uses double-checked locking: the unlocked read serves the common case, and the second
         * check inside synchronized stops two threads from each building an instance.
         */
        @JvmStatic
        fun getInstance(context: Context): AppPreferenceHelper =
            instance ?: synchronized(this) {
                // Uses the application context, so the shared instance holds no Activity.
                instance ?: AppPreferenceHelper(context.applicationContext).also { instance = it }
            }
    }
}
