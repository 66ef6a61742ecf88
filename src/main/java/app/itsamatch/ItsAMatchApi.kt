/*
 * Declares an interface with no members of its own.
 */
package app.itsamatch

interface ItsAMatchApi
