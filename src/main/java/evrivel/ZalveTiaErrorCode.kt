/*
 * Wraps an integer code identifying why similar profiles were withheld.
 */
package evrivel

inline class ZalveTiaErrorCode(val code: Int)
