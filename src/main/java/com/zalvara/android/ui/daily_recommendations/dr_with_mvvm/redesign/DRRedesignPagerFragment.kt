package com.zalvara.android.ui.daily_recommendations.dr_with_mvvm.redesign

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.zalvara.android.model.relationship.ActionResponse
import journey.EventJourney

/**
 * The pager of today's recommendations in the daily-recommendation tab, opened at one of its pages. Its
 * profile pages come from the DR pager base (profile/pager, outside the build); until then it keeps the
 * page shown and reports the moves the tab counts and marks skips by.
 */
class DRRedesignPagerFragment : Fragment() {
    interface Listener {
        fun onAllProfilesSeen()
    }

    private var listener: Listener? = null
    private var pageSelectedListener: ((Int) -> Unit)? = null
    private var profileActionListener: ((ActionResponse) -> Unit)? = null
    private var currentPosition = 0

    val profileIds: List<String> get() = requireArguments().getStringArrayList("list").orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentPosition = (savedInstanceState ?: requireArguments()).getInt("position")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("position", currentPosition)
    }

    fun getCurrentPosition() = currentPosition

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setOnPageSelectedListener(listener: (Int) -> Unit) {
        pageSelectedListener = listener
    }

    fun setOnProfileActionListener(listener: (ActionResponse) -> Unit) {
        profileActionListener = listener
    }

    /** A page's profile was acted on (connect, decline…). */
    fun onProfileAction(response: ActionResponse) {
        profileActionListener?.invoke(response)
    }

    /** Shows the next page; moving on from the last one means every profile of the day was seen. */
    fun moveToNext() {
        if (currentPosition < profileIds.size - 1) {
            currentPosition++
            pageSelectedListener?.invoke(currentPosition)
        } else {
            listener?.onAllProfilesSeen()
        }
    }

    companion object {
        fun newInstance(profileType: String, profileId: String, position: Int, list: MutableList<String>, static: Boolean,
            eventJourney: EventJourney) = DRRedesignPagerFragment().apply {
            arguments = bundleOf("profileType" to profileType, "profileId" to profileId, "position" to position,
                "list" to ArrayList(list), "static" to static, "event_journey" to eventJourney)
        }
    }
}
