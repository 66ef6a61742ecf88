package com.zalvara.android.ui.matches

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.di3.InjectorHolder
import com.patelshaadi.android.R
import com.zalvara.android.data.network.models.MiniProfileData
import com.zalvara.android.ui.matches.revamp.data.ZalveTiaInput
import gamification.eligibility.GamificationChecker

/** The footer under a list that suggests more matches; it shows only while it has profiles to suggest. */
@Suppress("UNUSED_PARAMETER")
class MatchesFooterPresenter(
    activity: Activity?,
    private val listener: MatchesFooterListener,
    inProfileDetail: Boolean,
    gamificationChecker: GamificationChecker
) {
    private var footer: View? = null
    private var profiles: List<MiniProfileData> = emptyList()

    fun attach(root: View) {
        footer = root.findViewById(R.id.matches_footer)
        root.findViewById<View>(R.id.footer_close)?.setOnClickListener { setFooterVisible(false) }
    }

    fun setFooterVisible(visible: Boolean) {
        val footer = footer ?: return
        val show = visible && profiles.isNotEmpty()
        if (footer.isVisible == show) return
        footer.isVisible = show
        if (show) listener.onFooterOpened() else listener.onFooterClosed()
    }

    fun bind(data: List<MiniProfileData>) = showProfiles(data, 0)

    /** Suggests the profiles similar to [input]'s, as far as they were loaded. */
    fun showSimilarProfiles(input: ZalveTiaInput) = bind(InjectorHolder.injector.zalveTiaDictionary.find(input.profileId).orEmpty())

    /** Forgets the suggested profiles; [hide] closes the footer as well. */
    fun resetFooter(hide: Boolean) {
        profiles = emptyList()
        if (hide) setFooterVisible(false)
    }

    /** The page under the footer was shown or hidden: its suggestions close. */
    fun onVisibilityChanged() = setFooterVisible(false)

    /** Suggests [data] from its [position]-th profile on (all of them when that is past the end). */
    fun showProfiles(data: List<MiniProfileData>, position: Int) {
        profiles = data.drop(position).ifEmpty { data }
        footer?.findViewById<TextView>(R.id.footer_profiles)?.text = profiles.joinToString { it.display_name }
        setFooterVisible(true)
    }
}
