/*
 * Declares ViewContactRepository as an interface with no members at all.
 */
package app.viewcontact

interface ViewContactRepository
