package app.draft

/** Whether the free-to-free draft layer may open now. */
fun interface DraftLaunchCondition {
    fun shouldLaunch(): Boolean
}
