/*
 * Places the priming layer as a child fragment on first creation and answers the location
 * callbacks it implements. A captured location is saved as a near_me search through the
 * repository, whose near_me profiles the view lists by display name. A denial or location error
 * shows the denied sheet, and a retry puts the layer back.
 */
package com.zalvara.android.ui.matches.revamp.nearme

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.FragmentMatchesNearMeBinding
import app.di3.InjectorHolder
import app.profile.detail.ProfileDetailViewModelApi
import com.patelshaadi.android.R
import com.zalvara.android.feature.location_capture.LocationPermissionHelper
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import javax.inject.Inject

/**
 * The near-me tab. Its priming layer asks for the member's location; the location it captures loads
 * the matches near it, and a refusal brings up the sheet that leads to the app settings.
 */
class NearMeMatchesFragment : BaseFragment(), NearMeLocationCallbacks, NearMeRetryListener {

    @Inject
    lateinit var profileRepo: ProfileDetailViewModelApi

    private lateinit var binding: FragmentMatchesNearMeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injects after super.onCreate and before onViewCreated reads the lateinit profileRepo,
        // which would throw if read uninitialised.
        InjectorHolder.injector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_matches_near_me, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner so the binding is not written after the view is gone; an
        // empty or missing page leaves the earlier text as it was.
        profileRepo.getProfilesLiveData(ProfileTypeConstants.near_me).observe(viewLifecycleOwner) { page ->
            page.data?.data?.takeIf { it.isNotEmpty() }?.let { profiles ->
                binding.nearMeProfiles.text = profiles.joinToString("\n") { it.basic.displayName }
            }
        }
        // After a recreation the child fragment manager restores the layer itself, so the layer is
        // only placed when there is no saved state.
        if (savedInstanceState == null) showPrimingLayer()
    }

    /** Without the location permission the layer asks for it; with it, the layer offers the near-me matches. */
    private fun showPrimingLayer() {
        val layer = NearMePrimingLayerFragment.create(LocationPermissionHelper.isAnyPermissionDenied(context), "near_me")
        childFragmentManager.beginTransaction().replace(R.id.priming_layer_container, layer).commit()
    }

    private fun showLocationPermissionDenied() {
        // The tag check keeps repeated denial or error callbacks from stacking several sheets.
        if (childFragmentManager.findFragmentByTag(DENIED_SHEET) == null) {
            LocationPermissionDeniedBottomSheetDialogFragment().show(childFragmentManager, DENIED_SHEET)
        }
    }

    override fun onLocationReceived(location: Location) {
        // The coordinates go as their Double text, e.g. 19.07 as "19.07".
        profileRepo.saveSearch(ProfileTypeConstants.near_me, "", location.latitude.toString(), location.longitude.toString(), emptyMap())
    }

    override fun onLocationPermissionDenied() = showLocationPermissionDenied()

    override fun onLocationError() = showLocationPermissionDenied()

    override fun onRetry() = showPrimingLayer()

    private companion object {
        const val DENIED_SHEET = "location_permission_denied"
    }
}
