/*
 * State with canDelete, default true, mapped to taking_break and no sub-reason.
 */
package account.deletion.state

data class TakeBreakScreen(
    val canDelete: Boolean = true
) : ExitProcessState(){
    override fun toString(): String {
        return "TakeBreakScreen(canDelete=$canDelete)"
    }
    }
