package headercards

import com.zalvara.android.data.preference.IPreferenceHelper

/** Picks the header cards by the member's plan: a free member is pitched the upgrade. */
class HeaderCardsUseCase(private val prefs: IPreferenceHelper) {

    class Result(val cards: List<HeaderCard>)

    @Suppress("UNUSED_PARAMETER")
    fun execute(request: HeaderCardsRequest): Result {
        val premium = prefs.memberInfo?.premiumStatus.equals("true", ignoreCase = true)
        return Result(listOf(if (premium) HeaderCard.Secondary else HeaderCard.Primary))
    }
}
