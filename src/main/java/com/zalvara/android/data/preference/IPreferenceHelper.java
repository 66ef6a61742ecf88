/*
 * Declares the app's preference store: typed reads and writes for session, member, payment, inbox,
 * draft, tooltip and experiment state. Plain pairs read and write values directly. Some reads are
 * exposed as LiveData, and others as Kotlin Flow obtained through suspend-style methods that take
 * a Continuation, so callers can either read a value once or observe it. Grouped state such as
 * settings, screening, experiments and member data is passed as whole entry objects through paired
 * set and get methods. The interface itself imposes no call order, including around reset; any
 * ordering lives in implementations.
 */
package com.zalvara.android.data.preference;

import androidx.annotation.IntDef;
import androidx.lifecycle.LiveData;

import com.zalvara.android.data.network.models.DialogMessages;
import com.zalvara.android.data.network.models.dashboard.response.AppRatingLayerConfig;
import com.zalvara.android.data.network.models.dashboard.response.PayToStayConfigInfo;
import com.zalvara.android.data.network.models.dashboard.response.RecentlyJoinedBannerData;
import com.zalvara.android.data.network.models.privacyPhoneSetting.AutoSubscriptionResponse;
import com.zalvara.android.feature.location_capture.data.location_capture.repository.dao.model.LocationCapturePreference;
import com.zalvara.android.model.daily_recommendation.DRStats;
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestPreference;
import com.zalvara.android.ui.match_pool_screens_soa.model.SuggestionsData;
import com.zalvara.android.ui.profile.detail.data.Gated;
import com.zalvara.android.ui.setting.draft.CannedMessages;
import com.zalvara.android.ui.setting.draft.ConnectStatus;

import config.ViewConfig;

import kotlin.coroutines.Continuation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import matches.MatchesStackConfig;

import photo.ContextualPhotoConfig;

import rating.AppRatingPreference;

import kotlin.Pair;

public interface IPreferenceHelper {

    /**
     * Integer encodings of true (1) and false (0), for flags kept as ints.
     */
    int BINARY_TRUE = 1;
    int BINARY_FALSE = 0;

    /**
     * This IntDef has source retention. Android lint uses it to flag any int other than 1 or 0
     * where BinaryBoolean is applied, but the annotation is dropped before runtime, so nothing
     * checks the value while the app runs.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({BINARY_TRUE, BINARY_FALSE})
    @interface BinaryBoolean {
    }

    /**
     * A one-method listener that receives the changed value; because it has a single method, it
     * can be written as a lambda.
     */
    interface IOnChangeCallback<V> {
        void onChange(V preference);
    }

    /*
     * Get cached preference field
     */
    String getPreference(String key);

    /*
     * Set/Cache preference field
     */
    void setPreference(String preference);

    MatchesStackConfig getGalneRioConfig();

    void setGalneRioConfig(MatchesStackConfig galneRioConfig);

    void setExpiringInterestPreference(ExpiringInterestPreference expiringInterestPreference);

    ExpiringInterestPreference getExpiringInterestPreference();

    /*
     * update app
     */
    Long getAppUpdateAskedLastTime();

    /**
     * Paired with getAppUpdateAskedLastTime, which returns a boxed Long that may be null, so unbox
     * it only after a null check.
     */
    void setAppUpdateAskedLastTime(Long lastTimeAsked);

    /*
     * Drafted messages
     */
    void setDraftedMessages(DialogMessages mutualMatchDrafts);

    DialogMessages getDraftedMessages();

    void setConnectDraft(String draft);

    /**
     * Shaped as a Kotlin suspend function seen from Java: the Continuation comes last, and the
     * Object result is either the Flow<String> or the coroutine suspension marker. Java callers
     * therefore normally reach it through a coroutine. Writes go through the plain
     * setConnectDraft, which takes no Continuation.
     */
    Object getConnectDraft(Continuation<? super Flow<String>> continuation);

    void setAcceptDraft(String draft);

    Object getAcceptDraft(Continuation<? super Flow<String>> continuation);

    void setRemindDraft(String draft);

    Object getRemindDraft(Continuation<? super Flow<String>> continuation);

    /**
     * Declares Flow<String> as its return type while still taking a Continuation, unlike
     * getConnectDraft, whose result is Object; there is no matching setter in this interface.
     */
    Flow<String> getEditBeforeConnect(Continuation<? super Flow<String>> continuation);


    /*
     * Cache photo rv data
     */
    Gated rvGatedBannerData();

    /**
     * Setter overload of rvGatedBannerData, told apart from the getter only by its Gated argument.
     */
    void rvGatedBannerData(Gated data);

    boolean getOnBoardingMeetsTab();

    void setOnBoardingMeetsTab(boolean value);

    void setHqCtaShown(boolean shown);

    /**
     * Returns a boxed Boolean, unlike the boolean getters nearby, so it may return null; unboxing
     * it straight into a boolean throws NullPointerException.
     */
    Boolean getHqCtaShown();

    boolean getSimilarProfilesVisibility();

    void setSimilarProfilesVisibility(boolean shown);

    void setHasShownOneTouchPremiumIndicator(boolean shown);

    boolean getHasShownOneTouchPremiumIndicator();

    /**
     * onBeforeReset, reset and onAfterReset are three separate methods, and the interface sets no
     * order among them.
     */
    void onBeforeReset();

    void onAfterReset();

    void reset();

    String areAllPermissionGrantedForZalvaraMeet();

    void setAreAllPermissionGranted(String areAllPermissionGranted);

    /**
     * Takes a boxed Boolean, so null can be passed in; isNearMeManualEnabled also returns Boolean
     * and may yield null.
     */
    void setNearMeManual(Boolean nearMeManual);

    Boolean isNearMeManualEnabled();

    /**
     * Both the reader and the setPrimingLayerForNewUser writer use a boxed Boolean, so null is a
     * possible third state.
     */
    Boolean showPrimingLayerForNewUser();

    void setPrimingLayerForNewUser(Boolean showPrimingLayerForNewUser);

    Boolean getNearMeCoachMark();

    void saveNearMeCoachMark(boolean value);

    int getSwitchBackToMyLocationBalloonCounter();

    void setSwitchBackToMyLocationBalloonCounter(int counter);

    int getMinCharForPlacesHit();
    void setMinCharForPlacesHit(int minCharForPlacesHit);

    boolean isMostPreferredEnabled();

    void setMostPreferredEnabled(boolean enabled);

    String getCheckoutKey();

    void setCheckoutKey(String key);

    String getShieldType();

    void setShieldType(String key);

    String getAbcToken();

    void setAbcToken(String key);

    TooltipStateEntry getTooltipStateEntry();

    /**
     * The time stamp is a long with no unit fixed by this interface, so writer and reader must
     * agree on one, for example milliseconds from System.currentTimeMillis.
     */
    void setTimeStampForLastGoogleInAppRating(long time);

    long getTimeStampForLastGoogleInAppRating();

    void setAppRatingPreference(AppRatingPreference appRatingPreference);

    AppRatingPreference getAppRatingPreference();

    void setAppRatingConfig(AppRatingLayerConfig appRatingLayerConfig);

    AppRatingLayerConfig getAppRatingConfig();

    /**
     * The setter and getter names differ (setConnectCountStatus and getConnectStatus), but both
     * carry ConnectStatus.
     */
    void setConnectCountStatus(ConnectStatus connectStatus);
    ConnectStatus getConnectStatus();

    void setGuestToken(String token);

    String getGuestToken();

    boolean canShowFree2FreeDraftLayer();

    void setCanShowFree2FreeDraftLayer(boolean value);

    /**
     * Of the four pay-to-stay text reads, only the offer header has a setter in this interface
     * (setPayToStayOfferHeader).
     */
    String getPayToStayPaymentHeader();

    String getPayToStayPaymentOfferHeader();

    void setPayToStayOfferHeader(String header);

    String getPayToStayPaymentBanner();

    String getPayToStayPaymentLayerColor();

    void setDRStats(DRStats drStats);
    DRStats getDRStats();
    void clearDRStats();
    void clearPayToStayCache();
    void setPayToStayStoppageInfo(PayToStayConfigInfo info);
    void setPayToStayRegFlowStoppageInfo(PayToStayConfigInfo info);

    PayToStayConfigInfo getPayToStayStoppageInfo();
    PayToStayConfigInfo getPayToStayRegFlowStoppageInfo();

    /**
     * Exposed as LiveData, so UI code can observe it under a lifecycle instead of polling.
     * setShowPayToStayStrip is the only pay-to-stay strip write in this interface.
     */
    LiveData<Boolean> getShowPayToStrip();

    void setShowPayToStayStrip(boolean showStrip);

    void setPaymentSupportContactNo(String contactNo);

    String getPaymentSupportContactNo();

    /**
     * The status is observable through LiveData and written as a plain boolean.
     */
    LiveData<Boolean> getShowPaymentStoppage();
    void setShowPaymentStoppage(boolean status);

    void setPaymentSessionId(String paymentSessionId);
    String getPaymentSessionId();

    void setPaymentTrackingId(String paymentTrackingId);
    String getPaymentTrackingId();

    /**
     * Returned as a Pair of boxed Integers, so either component may be null when unboxed.
     */
    Pair<Integer,Integer> getTotalContactQuota();

    /**
     * The setter and getter differ only in plural (setPhotoToBeUpload and getPhotosToBeUpload);
     * both carry a list of URL strings.
     */
    void setPhotoToBeUpload(List<String> urls);

    List<String> getPhotosToBeUpload();

    void setViewConfig(ViewConfig viewConfig);
    ViewConfig getViewConfig();

    /**
     * Two suspend-style Flow reads (config and setting) sit beside the synchronous
     * setVideoSettingConfig and getVideoSettingConfig pair.
     */
    Flow<String> getVideoSettingConfigAsFlow(Continuation<? super Flow<String>> continuation);

    Flow<String> getVideoSettingAsFlow(Continuation<? super Flow<String>> continuation);

    void setVideoSettingConfig(String configdata);

    String getVideoSettingConfig();

    void setContextualPhotoConfig(ContextualPhotoConfig photoConfig);

    ContextualPhotoConfig getContextualPhotoConfig();

    void setVerifyOtpToken(String token);

    String getVerifyOtpToken();

    /**
     * Write and read pair for one boolean: shouldForceTrackPermission takes the value and
     * forceTrackPermission returns one.
     */
    void shouldForceTrackPermission(boolean value);
    boolean forceTrackPermission();
    long getEmailVerificationDockShownTimeStamp();
    void setEmailVerificationDockShownTimeStamp(long timeStamp);

    /**
     * The settings entry is handed over whole; the getter is named getSettingsInfo (plural) while
     * the setter is setSettingInfo.
     */
    void setSettingInfo(SettingPreferenceEntry info);

    SettingPreferenceEntry getSettingsInfo();

    void setScreeningInfo(ScreeningPreferenceEntry info);

    ScreeningPreferenceEntry getScreeningInfo();

    /**
     * Takes a whole ExperimentPreferenceEntry. Its constructor is package-private, so code outside
     * this package cannot build one directly and must pass an instance it already holds.
     */
    void setExperimentInfo(ExperimentPreferenceEntry info);

    ExperimentPreferenceEntry getExperimentInfo();

    void setMalePaStatus(String malePaStatus);

    String getMalePaStatus();

    void setRegLogger(String regLogger);

    String getRegLogger();

    /**
     * get android cache
     */
    String getAndroidCache();

    /**
     * save android cache
     */
    void saveAndroidCache(String cache);

    /**
     * Gets the list of canned messages
     */
    List<CannedMessages> getCannedMessages();

    /**
     * Flow counterpart of getCannedMessages, but typed as String, so observers receive a String
     * and not the List<CannedMessages> that the synchronous getter returns.
     */
    Flow<String> getCannedMessagesAsFlow(Continuation<? super Flow<String>> continuation);

    /**
     * saves list of canned messages
     */
    void saveCannedMessages(List<CannedMessages> cannedMessages);

    String getDefaultInboxSort();

    void saveDefaultInboxSort(String sortInbox);

    boolean shouldShowTooltipForSwitcher();

    void setShouldShowTooltipForSwitcher(boolean value);

    boolean shouldShowTooltipForExpiryTag();

    void setShouldShowTooltipForExpiryTag(boolean value);

    boolean shouldShowInboxAnimation();

    void setShouldShowInboxAnimation(boolean value);

    int getNotificationCenterUnreadCount();

    void setNotificationCenterUnreadCount(int count);

    RecentlyJoinedBannerData getNewMatchesBannerData();

    boolean isFirstTimeRun();

    /**
     * Uses HashMap for both the parameter and the return type, so another Map implementation such
     * as TreeMap has to be copied into a HashMap before it can be passed.
     */
    void saveNotificationSettingState(HashMap<String, String> notificationSettingState);

    HashMap<String, String> getNotificationSettingState();

    String getAadharVerifiedProofs();

    /**
     * Takes a raw List but getAadharVerifiedProofs returns a String, so callers do not get the
     * list back. The raw type also gives no compile-time check on element type.
     */
    void setAadharVerifiedProofs(List list);

    String getAadharConsent();

    void setAadharConsent(String aadharConsent);

    void setNewMatchesBannerData(RecentlyJoinedBannerData recentlyJoinedBannerData);

    void setIsFirstTimeRun(boolean isFirstTimeRun);

    /**
     * One SuggestionsData value is saved through a plain call, while the limits are read back per
     * screen (L1 and L2) as Flow<Integer> through suspend-style methods.
     */
    void saveSuggestionsLimits(SuggestionsData item);

    Flow<Integer> getSuggestionsLimitForL2Screen(Continuation<? super Flow<Integer>> continuation);

    Flow<Integer> getSuggestionsLimitForL1Screen(Continuation<? super Flow<Integer>> continuation);

    /**
     * Four separate unread counters held as plain ints; the interface keeps no relation between
     * the total and the filtered counts.
     */
    void setUnreadVideoCallProfilesCount(int count);

    int getUnreadVideoCallProfilesCount();

    void setUnreadVoiceCallProfilesCount(int count);

    int getUnreadVoiceCallProfilesCount();

    void setUnreadTotalRecentChatCount(int count);

    int getUnreadTotalRecentChatCount();

    void setUnreadFilteredRecentChatCount(int count);

    int getUnreadFilteredRecentChatCount();

    /**
     * Interest, accept and remind each have their own member id, image and count, and each is set
     * independently.
     */
    void setInterestMemberId(String memberId);

    String getInterestMemberId();

    void setInterestMemberImg(String memberImg);

    String getInterestMemberImg();

    void setAcceptMemberId(String memberId);

    String getAcceptMemberId();

    void setAcceptMemberImg(String memberImg);

    String getAcceptMemberImg();

    void setRemindMemberId(String memberId);

    String getRemindMemberId();

    void setRemindMemberImg(String memberImg);

    String getRemindMemberImg();

    void setInterestCount(int count);

    int getInterestCount();

    void setAcceptCount(int count);

    int getAcceptCount();

    void setRemindCount(int count);

    int getRemindCount();

    /**
     * Event passes are written as one String and read back as a Flow<String> through a
     * suspend-style call.
     */
    void setFenteRioEventPasses(String events);

    Flow<String> getFenteRioEventPasses(Continuation<? super Flow<String>> continuation);

    void setBannerOfferType(String offerType);

    String getBannerOfferType();

    void setBannerOfferValue(int offerValue);

    int getBannerOfferValue();

    void setAppListingHash(String appListingHash);

    String getAppListingHash();

    /**
     * The auto-subscription response has both a Flow read and the synchronous
     * getAutoSubscriptionResponse, so callers can observe it or read it once.
     */
    Flow<AutoSubscriptionResponse> getAutoSubscriptionResponseAsFlow(Continuation<? super Flow<AutoSubscriptionResponse>> continuation);

    void setAutoSubscriptionResponse(AutoSubscriptionResponse response);

    AutoSubscriptionResponse getAutoSubscriptionResponse();

    Flow<String> getPhoneSettingLayerInfo(Continuation<? super Flow<String>> continuation);

    void setExpdt(String exp);

    String getExpdt();

    void setEntpt(String ent);

    String getEntpt();

    void setEnc(String enc);

    String getEnc();

    Flow<String> getMemberPhotoStatusInfo(Continuation<? super Flow<String>> continuation);

    String hiddenStatus();

    void setLoggerMobile(String loggerMobile);

    String getLoggerMobile();

    String getLoggerMemberName();

    String getLoggerDisplayName();
    /**
     * Duration in milliseconds, going by the parameter name; it is stored and returned as a long.
     */
    void setPushDuration(long milliSecs);
    long getPushDuration();

    void setHasCalledMeetAPIOnce(boolean value);

    boolean getHasCalledMeetAPIOnce();

    void setNotificationGlobalSwitch(boolean enabled);

    boolean getNotificationGlobalSwitch();

    String getGAID();

    void setGAID(String GAID);

    String getLoginUserMobileNo();

    void setLoginUserMobileNo(String loginUserMobileNo);

    String getLoginUserEmailId();

    void setMemberInfo(MemberPreferenceEntry memberInfo);

    MemberPreferenceEntry getMemberInfo();

    /*
     * Ensures token is send to server
     */
    boolean isTokenSendOnServer();

    void setTokenSendOnServer(boolean tokenSendOnServer);

    String getFcmToken();

    void setFcmToken(String fcmToken);

    String getMemberId();

    void setMemberId(String memberId);

    String getSessionId();

    void setSessionId(String sessionId);

    String getDateOfBirthFormat();

    void setDateOfBirthFormat(String dateFormat);

    String getZalvaraMeetSettings();

    void setZalvaraMeetSettings(String category);

    String getZalvaraMeetCustomSlots();

    void setZalvaraMeetCustomSlots(String isoDateFormattedSlot);

    /**
     * The getter returns a primitive boolean while setProfileLorreDorBlurStatus accepts a boxed
     * Boolean, so a null passed in cannot come back out as null through this getter.
     */
    boolean getProfileLorreDorBlurStatus() ;

    void setProfileLorreDorBlurStatus(Boolean blurStatus);

    void setLocationCaptureConfig(LocationCapturePreference locationCapturePreference);

    LocationCapturePreference getLocationCaptureConfig();

    boolean getWhatsappOptInStatus();
    void setWhatsappOptInStatus(boolean optedIn);

    /**
     * No getter for this flag appears in the interface.
     */
    void setShouldShowWhatsappOptInLayer(boolean shouldShow);

    void setMobileCountry(String mobileCountry);

    String getMobileCountry();

    String getMobileSTDCode();

    void setMobileSTDCode(String mobileSTDCode);

    /**
     * Mobile verification is held as a String and not a boolean, so callers compare its text.
     */
    String getMobileVerified();

    void setMobileVerified(String mobileVerified);

    String getMobileNumber();

    void setMobileNumber(String mobileNumber);
}
