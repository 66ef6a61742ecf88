/*
 * Sealed base of the requests that handleRequest accepts, such as refresh.
 */
package app.photostatus

sealed class PhotoStatusRequest
