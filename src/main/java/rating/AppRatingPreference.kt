/*
 * An empty class with no members, constructor arguments or behaviour.
 */
package rating

class AppRatingPreference
