package footer

import com.zalvara.android.data.network.models.MiniProfileData

/** What the list's footer is to show. */
sealed class FooterState

/** Profiles to suggest in the footer, to be shown once. */
class FooterDataLoaded(val data: List<MiniProfileData>) : FooterState()
