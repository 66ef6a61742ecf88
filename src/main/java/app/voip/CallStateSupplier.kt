/*
 * Single-call contract for producing a CallStateResult, implemented by CallStateResolver.
 */
package app.voip

interface CallStateSupplier {
    operator fun invoke(): CallStateResult
}
