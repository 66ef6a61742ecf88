/*
 * State holding an isNRI flag; ExitReasonMapper reports reason page1, no sub-reason.
 */
package account.deletion.state

data class DeleteHomeScreen(
    val isNRI: Boolean = false
) : ExitProcessState(){
    override fun toString(): String {
        return "DeleteHomeScreen(isNRI=$isNRI)"
    }
    }
