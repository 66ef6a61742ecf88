package nordafen

import com.zalvara.android.data.preference.IPreferenceHelper

/** A profile's album opens blurred, asking for the member's photo, while the photo gamification config blurs photos. */
class AlbumGamificationUseCase(private val prefs: IPreferenceHelper) {
    fun isEnabled(): Boolean = prefs.getProfileLorreDorBlurStatus()
}
