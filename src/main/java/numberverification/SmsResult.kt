package numberverification

/** What an SMS Retriever broadcast carried. */
sealed class ToolbarState

/** A code was read from the message. */
data class NearMeParentCallback(val otp: String) : ToolbarState()

/** No message arrived within the retriever's wait. */
object Timeout : ToolbarState()

/** The retriever failed. */
object RelationshipTipHelper : ToolbarState()
