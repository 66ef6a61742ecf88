/*
 * Inflates the accept-card layout for an AcceptViewState and binds the state to it. Primary states
 * choose between the primary layouts. Other states choose by access type. In each case the inbox
 * two-CTA experiment value "A" selects the two-CTA variant.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.carousel.state.AcceptViewState
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.ui.relationship.AccessType
import app.binding.AcceptPrimaryBinding
import app.binding.AcceptTwoCtaBinding
import app.binding.AcceptFreeTwoCtaBinding
import app.binding.AcceptBinding
import app.binding.AcceptPrimaryTwoCtaBinding

class ProfileCardBindingFactory : RelationshipSceneBase.SceneFinder<AcceptViewState> {
    override fun find(context: Context, viewState: AcceptViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // A primary state returns from this block, so accessType is never consulted for it.
        if (viewState.isPrimary()) {
            // The experiment value is read from AppPreferenceHelper on every call. Any value other
            // than "A", including an empty one, picks the single layout.
            if(AppPreferenceHelper.getInstance(context).experimentInfo.experimentInboxTwoCta=="A")
            {
                // attachToRoot false returns an unattached root, with sceneRoot supplying only
                // layout params, so attaching is left to the caller.
                val dataBinding = AcceptPrimaryTwoCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                dataBinding.setViewState(viewState)
                return dataBinding
            }
            else{
                val dataBinding = AcceptPrimaryBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                dataBinding.setViewState(viewState)
                return dataBinding
            }



        }
        // Non-primary states split on access type. Free access can get its own two-CTA layout.
        when (viewState.accessType) {
            AccessType.FREE_ACCESS -> {
                if(AppPreferenceHelper.getInstance(context).experimentInfo.experimentInboxTwoCta=="A")
                {
                    val dataBinding = AcceptFreeTwoCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                    dataBinding.setViewState(viewState)
                    return dataBinding
                }
                else{
                    val dataBinding = AcceptBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                    dataBinding.setViewState(viewState)
                    return dataBinding
                }

            }
            else -> {
                    // Every other access type gets AcceptTwoCtaBinding under "A". Outside "A" it
                    // shares AcceptBinding with free access, so access type only matters in the
                    // experiment.
                    if(AppPreferenceHelper.getInstance(context).experimentInfo.experimentInboxTwoCta=="A")
                    {
                        val dataBinding = AcceptTwoCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                        dataBinding.setViewState(viewState)
                        return dataBinding
                    }
                    else{
                        val dataBinding = AcceptBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                        dataBinding.setViewState(viewState)
                        return dataBinding
                    }
            }
        }


    }

}
