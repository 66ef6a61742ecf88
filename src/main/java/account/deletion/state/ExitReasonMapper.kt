/*
 * Turns an exit-flow state into the reason and sub-reason strings reported for it, each being the
 * name of an AccountDeleteReason or AccountDeleteSubReason constant. The two methods are
 * independent and keep no state, so a state's pair comes from calling both; for example
 * TooManyCalls yields unsatisfactory_experience and too_many_calls.
 */
package account.deletion.state

import com.zalvara.android.ui.account_deletion.logic.AccountDeleteReason
import com.zalvara.android.ui.account_deletion.logic.AccountDeleteSubReason

class ExitReasonMapper {

    /**
     * Singleton states are matched with == and data-class states with is, so field values never
     * change the result. Branches are tried in order; any state not listed, such as
     * FoundFromElsewhere or ClosedState, falls to found_a_match.
     */
    fun getReason(exitProcessState: ExitProcessState): String {
        return when {
            exitProcessState == OtherReason -> AccountDeleteReason.other_reason.name
            exitProcessState == OtherExperience -> AccountDeleteReason.unsatisfactory_experience.name
            exitProcessState == UnhappyWithMatches -> AccountDeleteReason.unsatisfactory_experience.name
            exitProcessState == UnableToEditProfile -> AccountDeleteReason.unsatisfactory_experience.name
            exitProcessState == TooManyCalls -> AccountDeleteReason.unsatisfactory_experience.name
            exitProcessState is NonSeriousProfileScreen -> AccountDeleteReason.unsatisfactory_experience.name
            exitProcessState is TakeBreakScreen -> AccountDeleteReason.taking_break.name
            exitProcessState is DeleteHomeScreen -> AccountDeleteReason.page1.name
            exitProcessState is FoundAMatchNewFlowScreen -> AccountDeleteReason.found_a_match.name
            exitProcessState is AccountDeletedNewFlow -> AccountDeleteReason.found_a_match.name
            else -> AccountDeleteReason.found_a_match.name
        }
    }

    /**
     * Unlike getReason, unlisted states such as OtherReason, TakeBreakScreen or DeleteHomeScreen
     * yield an empty string rather than a constant's name.
     */
    fun getSubReason(exitProcessState: ExitProcessState): String {
        return when {
            exitProcessState == FoundFromElsewhere -> AccountDeleteSubReason.found_from_elsewhere.name
            exitProcessState == OtherExperience -> AccountDeleteSubReason.other.name
            exitProcessState == UnableToEditProfile -> AccountDeleteSubReason.unable_to_edit_profile.name
            exitProcessState == UnhappyWithMatches -> AccountDeleteSubReason.unhappy_with_matches.name
            exitProcessState is NonSeriousProfileScreen -> AccountDeleteSubReason.nonserious_misuse.name
            exitProcessState == TooManyCalls -> AccountDeleteSubReason.too_many_calls.name
            exitProcessState is FoundFromZalvaraScreen -> AccountDeleteSubReason.found_from_zalvara.name
            exitProcessState is FoundAMatchNewFlowScreen -> AccountDeleteSubReason.found_from_zalvara.name
            exitProcessState is AccountDeletedNewFlow -> AccountDeleteSubReason.found_from_zalvara.name
            else -> ""
        }
    }

}
