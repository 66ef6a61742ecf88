/*
 * Base of the one-off events posted alongside carousel UI state.
 */
package chat.recentmatches

sealed class ChatEvent
