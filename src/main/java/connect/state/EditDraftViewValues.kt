/*
 * Immutable bundle of texts and an edit flag for a draft-editing view, each with a default;
 * equality, hashing and text output use all five constructor values, including the private
 * message, which has no getter.
 */
package connect.state

class EditDraftViewValues(
    private val message: String = "",
    val hint: String = "Connect Message",
    val textBoxHint: String = "Type your message here...",
    val prefillText: String = "",
    private val editable: Boolean = true
) {

    /**
     * Public read-only view of the private flag; toString prints it under this name.
     */
    val isEditable: Boolean
        get() = editable

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditDraftViewValues) return false

        if (message != other.message) return false
        if (hint != other.hint) return false
        if (textBoxHint != other.textBoxHint) return false
        if (prefillText != other.prefillText) return false
        if (editable != other.editable) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash folds fields in declaration order with multiplier 31, matching equals, so
        // changing only the flag changes the result by exactly 1.
        var result = message.hashCode()
        result = 31 * result + hint.hashCode()
        result = 31 * result + textBoxHint.hashCode()
        result = 31 * result + prefillText.hashCode()
        // The flag contributes 1 when set and 0 otherwise.
        result = 31 * result + (if (editable) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "EditDraftViewValues(message=$message, hint=$hint, textBoxHint=$textBoxHint, prefillText=$prefillText, isEditable=$editable)"
    }
}
