/*
 * Maps a listing's profile type to the string resource for its refine header title, resolved
 * against the given Resources.
 */
package refine

import android.content.res.Resources
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** The line on a listing's refine header that says which members the list holds. */
class RefineTitleProvider(private val resources: Resources) {
    /**
     * Four types have their own title; every other type falls through to the shared
     * refine_title_other string.
     */
    fun getTitle(profileType: ProfileTypeConstants): String = resources.getString(
        when (profileType) {
            ProfileTypeConstants.matches -> R.string.refine_title_matches
            ProfileTypeConstants.near_me -> R.string.refine_title_near_me
            ProfileTypeConstants.recently_joined -> R.string.refine_title_recently_joined
            ProfileTypeConstants.shortlisted -> R.string.refine_title_shortlisted
            else -> R.string.refine_title_other
        }
    )
}
