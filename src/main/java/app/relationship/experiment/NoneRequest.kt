/*
 * Defines the empty-request case of the sealed RequestDto hierarchy.
 */
package app.relationship.experiment

object NoneRequest:RequestDto()
