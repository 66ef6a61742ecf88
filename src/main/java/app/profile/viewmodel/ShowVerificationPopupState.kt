/*
 * Effect carrying a list of proof strings; equality compares the list contents.
 */
package app.profile.viewmodel

data class VerificationPopupState(val proofs: List<String>): ProfileEffect()
