/*
 * A null or false flag both mean no coach mark.
 */
package nearme

data class NearMeCoachMarkData(val show_coach_mark: Boolean?) {
    fun coachMark(): Boolean = show_coach_mark == true
}
