package navigation

import android.content.Intent
import app.profile.detail.ProfileDetailIntentFactory

/** Makes the intent that opens a profile's detail screen; the caller adds the profile's extras. */
class ProfileDetailNavigator(private val intentFactory: ProfileDetailIntentFactory) {
    fun createIntent(): Intent = intentFactory.createProfileDetailIntent()
}
