package redirectitem

/** The new-matches redirect item's one-off events. */
sealed class RelationshipTipHelper {
    object Redirect : RelationshipTipHelper()
}
