/*
 * Sealed base type that every deletion-flow state class and object here extends.
 */
package account.deletion.state

sealed class ExitProcessState
