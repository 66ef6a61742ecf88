package featureflags

/** Whether a feature is on for the member. */
interface AllowMalePaProvider {
    fun getFeatureValue(key: FeatureKeys): FeatureEnabledValue
}
