/*
 * Persists launch data in two ways. App data goes to the old preference store as a single JSON
 * string. Experiment assignments are written to the experiment store and copied into a typed entry
 * on the preference helper, and then the whole map is reported. The two methods are independent,
 * so neither needs the other to run first.
 */
package com.zalvara.android.data.preference

import app.experiment.ExperimentStore
import app.experiment.ExperimentStore2
import com.google.gson.Gson
import com.zalvara.android.data.preference.ExperimentPreferenceEntry.*
import com.zalvara.android.repo.auth.batch.MemberAndAppData
import rum.experiment.ExperimentReporter
import rum.experiment.RequestDTO

/**
 * Saves the launch data where the older screens read it, and the experiments where the bucket
 * resolver reads them (the store and the preference helper's experiment entry) and RUM reports them.
 */
class PrefSaverOld(
    private val oldPref: PreferenceUtil,
    private val prefStore: ExperimentStore2,
    private val experimentStore: ExperimentStore,
    private val appPreferenceHelper: IPreferenceHelper,
    private val addABToRUM: ExperimentReporter
) {

    /**
     * Stores the whole AppData object as one value, so readers must parse it back into the same
     * shape.
     */
    fun save(appData: MemberAndAppData.AppData) {
        // A fresh Gson serializes each call, and the new JSON replaces whatever was stored under
        // "app_data" before.
        oldPref.setPreference("app_data", Gson().toJson(appData))
    }

    fun saveExperiments(experiments: Map<String, String>) {
        // The raw map goes in unchanged, so keys that the entry below does not pick out still
        // reach the store.
        experimentStore.save(experiments)
        // A new entry replaces the old one, so it does not merge. A key missing from this map sets
        // its field to null and does not keep the earlier value. For example, a map holding only
        // the OTP key leaves every field null except experimentOTP.
        appPreferenceHelper.experimentInfo = ExperimentPreferenceEntry().apply {
            experimentInboxDeclineButtonName = experiments[KEY_EXPERIMENT_INBOX_DECLINE_BUTTON_NAME]
            experimentBulkInterestLimit = experiments[KEY_EXPERIMENT_BULK_INTEREST_LIMIT]
            experimentNewMatchesTitleChange = experiments[KEY_EXPERIMENT_NEW_MATCHES_TITLE_CHANGE]
            // This key is passed to a setter method, unlike every other key here, which is
            // assigned directly.
            setExperimentTrackEvent(experiments[KEY_EXPERIMENT_TRACK_EVENTS])
            experimentDrWithNewUIAndSOAProfile = experiments[KEY_EXPERIMENT_DR_WITH_NEW_UI_AND_SOA_PROFILE]
            experimentJustPayCards = experiments[KEY_EXPERIMENT_JUSPAY_CARDS]
            experimentJustPayNetbanking = experiments[KEY_EXPERIMENT_JUSPAY_NETBANKING]
            experimentInboxListingBehaviour = experiments[KEY_EXPERIMENT_INBOX_LISTING_BEHAVIOUR]
            experimentAcceptCelebration = experiments[KEY_EXPERIMENT_ACCEPT_CELEBRATION]
            experimentPaytm = experiments[KEY_EXPERIMENT_PAYTM]
            experimentUpgradeFeatureUi = experiments[KEY_EXPERIMENT_UPGRADE_PAGE_NEW_FEATURE_UI]
            experimentPremiumCarousal = experiments[KEY_EXPERIMENT_PREMIUM_CAROUSAL]
            experimentWhatsappeAB = experiments[KEY_EXPERIMENT_WHATSAPP_AB]
            matchesCard2 = experiments[KEY_EXPERIMENT_MATCHES_CARD_2]
            experimentJustPayAB = experiments[KEY_EXPERIMENT_JUSPAY_AB]
            experimentUpgradePageNewUi = experiments[KEY_EXPERIMENT_UPGRADE_PAGE_NEW_UI]
            rvGating = experiments[KEY_EXPERIMENT_RV_GATING]
            experimentNewMatches = experiments[KEY_EXPERIMENT_NEW_MATCHES]
            experimentOTP = experiments[KEY_EXPERIMENT_OTP_AB]
            experimentInboxTwoCta = experiments[KEY_EXPERIMENT_INBOX_TWO_CTA]
            experimentUpgradeUi = experiments[KEY_EXPERIMENT_UPGRADE_UI]
            inboxResponseMode = experiments[KEY_EXPERIMENT_INBOX_RESPONE_MODE]
            whatsappCta = experiments[KEY_EXPERIMENT_WHATSAPP_CTA]
            experimentQRMessageState = experiments[KEY_EXPERIMENT_QR_MESSAGE_STATE]
        }
        // The report runs last, with the full map, after both stores have been written.
        addABToRUM.report(RequestDTO(experiments))
    }
}
