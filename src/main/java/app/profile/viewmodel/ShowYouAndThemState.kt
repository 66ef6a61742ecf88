/*
 * Effect pairing a gender string with a list of match strings.
 */
package app.profile.viewmodel

data class YouAndThemState(val gender: String, val matches: List<String>): ProfileEffect()
