/*
 * What a live-event card shows: a loaded event state with a gender, or nothing.
 */
package fenterio.eventcard

import app.events.state.EventState
import com.zalvara.android.ui.profile.detail.data.GenderEnum

sealed class FenteRioEventCardState {
    data class Loaded(val eventState: EventState, val gender: GenderEnum) : FenteRioEventCardState()

    /** No event for the member. */
    object Empty : FenteRioEventCardState()
}
