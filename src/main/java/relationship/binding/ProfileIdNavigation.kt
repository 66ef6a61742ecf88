/*
 * Chooses and inflates the layout for an accepted-invitation scene. The experiment bucket and the
 * feature flag are checked before the access type, so bucket B with the flag enabled gets the
 * contact CTA layout even for free access. Otherwise free access and every other access type each
 * get their own layout, bound to the view state.
 */
package relationship.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.DefaultAccessBinding2
import app.binding.FreeAccessBinding2
import app.carousel.state.ProfileAcceptedViewState
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import featureflags.AllowMalePaProvider
import featureflags.FeatureEnabledValue
import featureflags.FeatureKeys

/** The profile accepted the member's invitation: the contact CTAs in bucket B while the male-PA flag is on, else by access type. */
class ProfileIdNavigation(
    private val whatsappEnabled: Boolean,
    private val whatsappCtaExperiment: ExperimentBucket,
    private val reminderEnabled: Boolean,
    private val allowMalePa: AllowMalePaProvider
) : RelationshipSceneBase.SceneFinder<ProfileAcceptedViewState> {

    /**
     * The feature flag is queried on every call to find, not once when the finder is constructed.
     */
    override fun find(context: Context, viewState: ProfileAcceptedViewState, sceneRoot: ViewGroup): ViewDataBinding = when {
        // The && stops at the first false check, so the flag is read only when the bucket is B.
        whatsappCtaExperiment == ExperimentBucket.B && allowMalePa.getFeatureValue(FeatureKeys.ALLOW_MALE_PA) == FeatureEnabledValue.ENABLED ->
            RelationshipBindingHelper.bindWhatsappCta(context, sceneRoot, whatsappEnabled, reminderEnabled, viewState)
        viewState.accessType == AccessType.FREE_ACCESS ->
            FreeAccessBinding2.inflate(LayoutInflater.from(context), sceneRoot, false).also { it.bindViewState(viewState) }
        else -> DefaultAccessBinding2.inflate(LayoutInflater.from(context), sceneRoot, false).also { it.bindViewState(viewState) }
    }
}
