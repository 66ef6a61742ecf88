/*
 * Rollback event with an UndoMessage; showOverlay defaults to true when omitted.
 */
package app.events

import app.undo.UndoMessage

data class RollBackEvent(val undoMessage: UndoMessage, val showOverlay: Boolean = true) : ViewEvent()
