package liveevent

/** One-off things the live event's screen does. */
enum class LiveEffect { ShowNoMatch, ShowInvalidQuery, ShowLeaveConfirm, NavigateBack }
