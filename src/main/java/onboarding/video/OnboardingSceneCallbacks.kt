/*
 * Defines the events the onboarding video scene reports to its owner.
 */
package onboarding.video

interface OnboardingSceneCallbacks {
    fun onViewDetached()
    fun onTimerExpired()
    fun onVideoEnded()
    fun onSkip()
    fun onBackPress()
}
