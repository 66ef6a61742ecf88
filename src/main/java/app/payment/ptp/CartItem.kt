/*
 * Sealed base type, so every subclass must sit in this same package and module.
 */
package app.payment.ptp

sealed class CartItem
