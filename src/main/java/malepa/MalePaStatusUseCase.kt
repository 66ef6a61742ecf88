/*
 * Reads and writes the member's PA status through AppPreferenceHelper and turns it into a feature
 * gate. status() parses the stored name, and statusFlow emits it at once and again each time the
 * stored key changes. getFeatureValue enables any key only while the status is COMPLETE.
 */
package malepa

import android.content.Context
import android.content.SharedPreferences
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.feature.phone_verify_gamification.usecase.MalePaStatus
import featureflags.AllowMalePaProvider
import featureflags.FeatureEnabledValue
import featureflags.FeatureKeys
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The member's place in the phone-verification (PA) journey, kept in the member's preferences; the CTAs open up once it is complete. */
class MalePaStatusUseCase(private val context: Context) : AllowMalePaProvider {

    /**
     * A stored value that names no MalePaStatus, or no stored value at all, counts as COMPLETE.
     */
    private fun status() = MalePaStatus.values().firstOrNull { it.name == AppPreferenceHelper.getInstance(context).malePaStatus }
        ?: MalePaStatus.COMPLETE

    /** The status now and on each change. */
    fun statusFlow(): Flow<MalePaStatus> = callbackFlow {
        val preferences = context.getSharedPreferences("zalvara_preferences", Context.MODE_PRIVATE)
        // Reacts only to the "male_pa_status" key; a change is seen only if AppPreferenceHelper
        // writes to this file under this key.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> if (key == "male_pa_status") trySend(status()) }
        // Emits the current value before listening, so a collector always gets a first value.
        trySend(status())
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // Unregisters once collection stops, so the listener does not outlive the flow.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    fun update(event: MalePaStatusEvent) = AppPreferenceHelper.getInstance(context).setMalePaStatus(event.status.name)

    /**
     * The key is ignored.
     */
    override fun getFeatureValue(key: FeatureKeys) =
        if (status() == MalePaStatus.COMPLETE) FeatureEnabledValue.ENABLED else FeatureEnabledValue.DISABLED

    fun getMalePaStatus(request: MalePaStatusRequest) = status()
}
