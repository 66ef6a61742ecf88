package inboxcard

/** A card whose member may be reported or blocked from its menu. */
interface InboxCardProfileAction : InboxCardModel {
    /** The name the report and block are filed under. */
    val reportMisuseLocationContext: String
}
