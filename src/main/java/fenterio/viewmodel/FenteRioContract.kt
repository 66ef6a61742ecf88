package fenterio.viewmodel

import com.zalvara.kmm.zalvara_live.presentation.zalvara_live.viewmodel.IFenteRioViewModel.FindMatchLabels

/** What the live event's screen shows. */
interface FenteRioContract {
    /** The onboarding video, with the seconds the member has to watch it (null: no limit). */
    data class OnboardingState(val timeout: Int?) : FenteRioContract

    /** A match found: the matched member's [profile], connected to when the [timer] runs out. */
    data class State(val profile: MatchedProfile, val timer: ConnectTimer) : FenteRioContract

    /** The matched member [id] as their card shows them. */
    data class MatchedProfile(val id: String, val fullName: String, val age: Int, val height: String?, val caste: String?,
        val occupation: String?, val city: String, val imagePath: String?, val gender: String)

    /** Connects to the call session [sessionId] at [endTime] (epoch seconds). */
    data class ConnectTimer(val sessionId: String, val endTime: Long)

    /** Counts down to [endSeconds] (epoch seconds). */
    abstract class Countdown(private val endSeconds: Long) : FenteRioContract {
        fun secondsLeft() = Meeting(endSeconds).remainingSeconds()
    }

    /** Before the first video meeting, which starts at [startSeconds] (null: not known yet). */
    data class FirstMeetingCountdown(private val startSeconds: Long?) : FenteRioContract {
        fun secondsLeft() = startSeconds?.let { Meeting(it).remainingSeconds() }
    }
    class FirstMeetingRetry(endSeconds: Long) : Countdown(endSeconds)
    class FirstMeetingNext(endSeconds: Long) : Countdown(endSeconds)
    class FirstMeetingLast(endSeconds: Long) : Countdown(endSeconds)

    data class FindingMatch(private val label: FindMatchLabels) : FenteRioContract {
        fun label() = label
    }

    data object MatchFound : FenteRioContract

    data class MeetingEnd(private val meeting: Meeting) : FenteRioContract {
        fun meetingInfo() = meeting
    }

    /** A meeting ending at [endSeconds] (epoch seconds). */
    data class Meeting(private val endSeconds: Long) {
        fun remainingSeconds() = maxOf(0, endSeconds - System.currentTimeMillis() / 1000)
    }

    /** Searching for a match until [timeout] (epoch millis). */
    data class SearchingState(private val timeout: Long) : FenteRioContract {
        fun remainingMillis() = maxOf(0, timeout - System.currentTimeMillis())
    }
}
