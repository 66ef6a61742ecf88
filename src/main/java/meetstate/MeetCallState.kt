package meetstate

/** The outcome of asking to call [profileId] by [callType] ("video" or "voice"). */
class MeetCallState(private val profileId: String, private val callType: String?, private val success: Boolean) {
    class Result(val status: String)

    fun getProfileId() = profileId
    fun type() = callType
    fun isSuccess() = success
    fun result() = Result(if (success) "success" else "failed")
}
