/*
 * Effect whose map defaults to null, so ShowTwoWayPayUpgrade() needs no argument.
 */
package app.profile.viewmodel

data class ShowTwoWayPayUpgrade(val data: Map<String, String>? = null): ProfileEffect()
