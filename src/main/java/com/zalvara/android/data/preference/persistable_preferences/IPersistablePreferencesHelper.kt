package com.zalvara.android.data.preference.persistable_preferences

/** Preferences that stay when the member logs out. */
interface IPersistablePreferencesHelper {
    /** The live events the member has already told why they missed. */
    fun getReasonSubmittedEventIds(): List<Int>
    fun getHasShownChatWindowAudioCallTooltip(): Boolean
    fun getHasShownChatWindowViewContactTooltip(): Boolean
    /** Whether the live-event onboarding was shown, which comes before the member's first event. */
    fun getHasShownFenteRioOnBoarding(): Boolean
    fun setHasShownFenteRioOnBoarding(shown: Boolean)
}
