/*
 * Declares an empty class with no members or state.
 */
package matches

class MatchesStackConfig
