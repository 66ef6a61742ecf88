/*
 * Sealed base of what handleRequest returns, such as PhotoStatus.
 */
package app.photostatus

sealed class PhotoStatusResult
