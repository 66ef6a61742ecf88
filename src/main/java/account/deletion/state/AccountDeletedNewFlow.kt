package account.deletion.state

/**
 * Mapped to the found_a_match reason and the found_from_zalvara sub-reason.
 */
data class AccountDeletedNewFlow(
    val delProfileToken: String,
    val fountAMatchNewFlow: FoundAMatchNewFlowScreen
) : ExitProcessState() {
    override fun toString(): String {
        return "AccountDeletedNewFlow(delProfileToken=$delProfileToken, fountAMatchNewFlow=$fountAMatchNewFlow)"
    }
}
