/*
 * Shows the listing layout for one event type; the type and the entry flag reach it only as
 * fragment arguments.
 */
package com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_listing.fragment

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.patelshaadi.android.R
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_listing.repository.model.FenteRioEventType

/** The member's live events of one type. */
class FenteRioEventListingFragment : Fragment(R.layout.fragment_zalvara_live_event_listing) {

    companion object {
        fun newInstance(eventType: FenteRioEventType, isFromListing: Boolean) = FenteRioEventListingFragment().apply {
            // Stores the type's value, not the enum itself, under "event_type".
            arguments = bundleOf("event_type" to eventType.value, "is_from_listing" to isFromListing)
        }
    }
}
