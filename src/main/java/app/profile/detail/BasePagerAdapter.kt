/*
 * Base for pagers over a fixed list of profile ids, with one page per id. The type and journey are
 * exposed for subclasses to pass to each page.
 */
package app.profile.detail

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney

abstract class BasePagerAdapter(
    fm: FragmentManager,
    private val profileIds: List<String>,
    private val profileType: ProfileTypeConstants,
    private val eventJourney: EventJourney,
) : FragmentStatePagerAdapter(fm) {

    fun profileIds(): List<String> = profileIds

    fun profileType(): ProfileTypeConstants = profileType

    fun eventJourney(): EventJourney = eventJourney

    /**
     * The page count follows the id list, so an empty list gives no pages.
     */
    override fun getCount(): Int = profileIds.size
}
