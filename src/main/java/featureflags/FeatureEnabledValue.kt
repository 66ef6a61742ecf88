/*
 * The two answers AllowMalePaProvider gives for a feature key.
 */
package featureflags

enum class FeatureEnabledValue { ENABLED, DISABLED }
