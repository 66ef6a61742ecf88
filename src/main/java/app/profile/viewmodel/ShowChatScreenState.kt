/*
 * Effect carrying a String-to-Any map; data class equality compares the map contents.
 */
package app.profile.viewmodel

data class ChatScreenState(val data: Map<String, Any>): ProfileEffect()
