/*
 * Rollback-to-start event; unlike RollBackEvent, callers must always pass showOverlay.
 */
package app.events

import app.undo.UndoMessage

data class RollBackToStartEvent(val undoMessage: UndoMessage, val showOverlay: Boolean) : ViewEvent()
