package broadcast

/** Something that changed what the lists show; [hidden] is the member's profile hidden state after it. */
data class BroadcastEvent(val hidden: Boolean)
