/*
 * Effect carrying a String-to-String map, the same shape as MaskedLayerState but a distinct type.
 */
package app.profile.viewmodel

data class RvGatedLayerState(val data: Map<String,String>): ProfileEffect()
