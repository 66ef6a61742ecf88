package registration

import android.content.Context
import android.content.Intent
import com.zalvara.android.feature.registration_redesign.presentation.registration_redesign_page1_1.activity.RegistrationRedesignPage1Activity

/** Builds the intent of the registration screen that a new member starts at. */
class RegPageIntentSelector {

    fun createIntent(context: Context, showIntro: Boolean): Intent =
        Intent(context, RegistrationRedesignPage1Activity::class.java).putExtra("showIntro", showIntro)

    /** The registration screen for a member sent on from another screen, without the intro. */
    fun getRegistrationIntent(context: Context): Intent = createIntent(context, false)
}
