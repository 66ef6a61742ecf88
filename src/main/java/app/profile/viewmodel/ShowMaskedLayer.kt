/*
 * Effect carrying a String-to-String map; it stores the reference passed in.
 */
package app.profile.viewmodel

data class MaskedLayerState(val data: Map<String,String>): ProfileEffect()
