package app.relationship.experiment

/** Whether the member's device location may be captured. */
interface AllowCapture {
    fun isAllowed(): Boolean
}
