/*
 * A profile state asking for a premium pitch of the given type and intent.
 */
package app.profile.viewmodel

import com.zalvara.android.ui.relationship.views.PremiumPitchType

data class ShowPremiumPitch(
    val premiumPitchType: PremiumPitchType,
    val premiumIntent: String
) : ProfileState()
