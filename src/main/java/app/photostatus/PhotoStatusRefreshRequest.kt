/*
 * Marks a request to re-read the photo status and push it to observers.
 */
package app.photostatus

object PhotoStatusRefreshRequest : PhotoStatusRequest()
