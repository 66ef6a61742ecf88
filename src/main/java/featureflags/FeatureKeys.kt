/*
 * The feature keys AllowMalePaProvider can be asked about.
 */
package featureflags

enum class FeatureKeys { ALLOW_MALE_PA }
