/*
 * State with an isNRI flag, mapped to unsatisfactory_experience and nonserious_misuse whatever the
 * flag.
 */
package account.deletion.state

data class NonSeriousProfileScreen(
    val isNRI: Boolean = false
) : ExitProcessState(){
    override fun toString(): String {
        return "NonSeriousProfileScreen(isNRI=$isNRI)"
    }
}
