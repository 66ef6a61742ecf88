/*
 * Named error codes: one for an ineligible viewer tier, two for a VIP profile.
 */
package evrivel

object ZalveTiaErrorCodes {
    val codeOne = ZalveTiaErrorCode(1)
    val codeTwo = ZalveTiaErrorCode(2)
}
