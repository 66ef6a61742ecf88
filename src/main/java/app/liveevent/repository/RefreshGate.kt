package app.liveevent.repository

// Cleared after the first successful network refresh so later refreshes are skipped.
object RefreshGate {
    /**
     * Shared by all repository instances; start writes it on the main dispatcher.
     */
    var isEnabled = true
}
