package similarrequest

import com.zalvara.android.ui.matches.revamp.data.ProfileId

/** Asks for the next page of the profiles similar to [profile]. */
data class ZalveTiaRequest(val profile: ProfileId)
