package cardaction

import com.zalvara.android.ui.matches.revamp.data.ProfileId

/** What a stack card asks its stack to do with its profile. */
sealed class CardAction {
    abstract val profileId: ProfileId

    data class Connect(override val profileId: ProfileId) : CardAction()
    data class Ignore(override val profileId: ProfileId) : CardAction()
    data class Block(override val profileId: ProfileId) : CardAction()
    data class BlockFailed(override val profileId: ProfileId, val reportMisuseData: Map<String, String>) : CardAction()
    data class Report(override val profileId: ProfileId) : CardAction()
}
