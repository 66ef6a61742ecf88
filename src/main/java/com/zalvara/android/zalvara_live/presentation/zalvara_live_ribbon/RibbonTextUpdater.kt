/*
 * Turns a ribbon UI state into display text and hands each string to a callback supplied by the
 * caller. Timed states build a CountdownTimer through startTimer. Each tick is shown after a
 * localized label, and the finish shows that label with 00:00. Other states post one fixed string.
 * The single countdownTimer field is shared across calls, and updateText cancels it first, so at
 * most one timer built here keeps reporting.
 */
package com.zalvara.android.zalvara_live.presentation.zalvara_live_ribbon

import android.content.Context
import com.android.zalvara.zalvara_live.R
import com.zalvara.kmm.zalvara_live.presentation.zalvara_live.viewmodel.IFenteRioViewModel.FindMatchLabels
import timer.CountdownTimer
import timer.TimerEventSink
import fenterio.viewmodel.FenteRioContract
import java.util.concurrent.TimeUnit

class RibbonTextUpdater {
    /**
     * Holds the last timer built by startTimer and is null until the first timed state arrives.
     * The shown code only replaces it and never clears it.
     */
    private var countdownTimer: CountdownTimer? = null
    /**
     * Splits each tick value into the minute and second parts used for the text.
     */
    private val formatter = TimerEventSink()

    // Counts down and reports the remaining time as "mm:ss" on every tick.
    private fun startTimer(
        durationSeconds: Long,
        onUpdateText: (String) -> Unit,
        onFinished: () -> Unit
    ) {
        // Storing the timer in the field lets the next updateText call cancel it. Each part is
        // padded to two digits, so minutes 1 and seconds 5 become "01:05", while minutes 12 stays
        // "12".
        countdownTimer = CountdownTimer(
            secondsInFuture = durationSeconds,
            onFinish = {
                onFinished()
            },
            onTick = {
                val minutes = formatter.minutesOf(it)
                val seconds = formatter.secondsOf(it)
                val formattedTime = "${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"
                onUpdateText(formattedTime)
            }
        )
    }

    fun updateText(
        context: Context,
        uiState: FenteRioContract,
        onUpdateText: (String) -> Unit
    ) {
        // Stops the previous state's countdown first. Without this, its ticks would keep
        // overwriting the text set for the new state.
        countdownTimer?.cancel()
        when (uiState) {
            is FenteRioContract.FirstMeetingCountdown -> {
                // A null remaining time starts no timer and shows the label with 00:00 at once.
                uiState.secondsLeft()?.let {
                    startTimer(
                        durationSeconds = it,
                        onFinished = {
                            onUpdateText("${context.getString(R.string.first_video_meeting_to_start_in)} 00:00")
                        },
                        onUpdateText = { time ->
                            onUpdateText("${context.getString(R.string.first_video_meeting_to_start_in)} $time")
                        },
                    )
                } ?: onUpdateText("${context.getString(R.string.first_video_meeting_to_start_in)} 00:00")
            }

            is FenteRioContract.FirstMeetingRetry -> {
                // The retry, next and last states use the same label as the countdown state, but
                // their secondsLeft goes straight to a Long parameter, so it can't be null.
                startTimer(
                    durationSeconds = uiState.secondsLeft(),
                    onFinished = {
                        onUpdateText("${context.getString(R.string.first_video_meeting_to_start_in)} 00:00")
                    },
                    onUpdateText = { time ->
                        onUpdateText("${context.getString(R.string.first_video_meeting_to_start_in)} $time")
                    },
                )
            }

            is FenteRioContract.FirstMeetingNext -> {
                startTimer(
                    durationSeconds = uiState.secondsLeft(),
                    onFinished = {
                        onUpdateText("${context.getString(R.string.first_video_meeting_to_start_in)} 00:00")
                    },
                    onUpdateText = { time ->
                        onUpdateText("${context.getString(R.string.first_video_meeting_to_start_in)} $time")
                    },
                )
            }

            is FenteRioContract.FirstMeetingLast -> {
                startTimer(
                    durationSeconds = uiState.secondsLeft(),
                    onFinished = {
                        onUpdateText("${context.getString(R.string.first_video_meeting_to_start_in)} 00:00")

                    },
                    onUpdateText = { time ->
                        onUpdateText("${context.getString(R.string.first_video_meeting_to_start_in)} $time")

                    },
                )
            }

            is FenteRioContract.FindingMatch -> {
                // Only the FIRST_TIME_SEARCH label selects the first-match text, and every other
                // label falls back to the next-match text.
                if (uiState.label() == FindMatchLabels.FIRST_TIME_SEARCH) {
                   onUpdateText(context.getString(R.string.finding_your_first_match))
                } else {
                    onUpdateText(context.getString(R.string.finding_your_next_match))
                }
            }

            is FenteRioContract.MatchFound -> {
                // This text is fixed, so no timer is started and the cancelled one stays in the
                // field.
                onUpdateText(context.getString(R.string.match_found_tap_to_start))
            }

            is FenteRioContract.MeetingEnd -> {
                // Counts down from the meeting's remaining seconds under its own end-of-meeting
                // label.
                startTimer(
                    durationSeconds = uiState.meetingInfo().remainingSeconds(),
                    onFinished = {
                        onUpdateText("${context.getString(R.string.meeting_will_end_in)} 00:00")
                    },
                    onUpdateText = { time ->
                        onUpdateText("${context.getString(R.string.meeting_will_end_in)} $time")
                    },
                )
            }

            is FenteRioContract.SearchingState -> {
                // The state reports milliseconds and toSeconds truncates, so 2500 ms becomes a
                // 2-second countdown and anything under 1000 ms becomes 0.
                val seconds = TimeUnit.MILLISECONDS.toSeconds(uiState.remainingMillis())
                startTimer(
                    durationSeconds = seconds,
                    onFinished = {
                        onUpdateText("${context.getString(R.string.connecting_with_next_match_in)} 00:00")
                    },
                    onUpdateText = { time ->
                        onUpdateText("${context.getString(R.string.connecting_with_next_match_in)} $time")
                    },
                )
            }
        }
    }
}
