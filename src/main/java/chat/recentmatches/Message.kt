/*
 * An event that carries text, which may be null, about a failed profile load.
 */
package chat.recentmatches

data class Message(val message: String?):ChatEvent()
