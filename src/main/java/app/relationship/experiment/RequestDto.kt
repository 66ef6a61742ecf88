/*
 * Sealed root for request objects, so every subclass must live in this package and module.
 */
package app.relationship.experiment

sealed class RequestDto
