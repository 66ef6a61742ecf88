package fenterio.eventcard

/**
 * Actions the card sends to handleViewAction; both start observing event status.
 */
sealed class FenteRioCardAction {
    /** Requests the event status. */
    object Load : FenteRioCardAction()

    /** Enables refreshing and requests the event status again. */
    object Reload : FenteRioCardAction()
}
