package fenterio.viewmodel

/** What the live event's screen shows. */
interface FenteRioContract {
    /** The onboarding video, with the seconds the member has to watch it (null: no limit). */
    data class OnboardingState(val timeout: Int?) : FenteRioContract
}
