/*
 * Hosts the matches listing. It reads the profile id and listing flag from the intent, shows
 * MatchesFragment2 in the container, and fills the toolbar with a title and profile count from a
 * ProfileListTabStatusUseCase LiveData. Because getScreenID returns LISTING, getEventJourney here
 * goes through the factory, so the fragment, the rating launcher and launched activities get a
 * built journey. Activity results are forwarded to the fragment, and back presses go first to the
 * app-rating launcher.
 */
package com.zalvara.android.ui.matches.revamp

import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.di3.InjectorHolder
import com.patelshaadi.android.R
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.utils.extensions.toMap

import app.matches.usecase.ProfileListResult
import app.matches.usecase.ProfileListTabStatusUseCase

import app.rating.AppRatingLauncher

import app.binding.MatchesActivity2Binding

import javax.inject.Inject

class MatchesActivity2 : BaseActivity(), Observer<ProfileListResult> {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var profileTabViewModel: ProfileListTabStatusUseCase
    lateinit var binding: MatchesActivity2Binding
    private var profileId: String? = null
    private var fromListing: Boolean = false
    lateinit var matchesFragment: Fragment

    @Inject
    lateinit var appRatingLauncher: AppRatingLauncher
    private val logTag = "MA2"

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_matches_2)
        // Order matters: super.onCreate injects the base fields, this call supplies
        // viewModelFactory and appRatingLauncher, and the ViewModel can only be built after that.
        InjectorHolder.injector.injectMatchesActivity2(this)
        profileTabViewModel = ViewModelProvider(this, viewModelFactory)[ProfileListTabStatusUseCase::class.java]

        extractIntentData()
        setUpToolbar()
        observeTabCounts()
        addMatchesFragment()
    }

    private fun extractIntentData() {
        "extractData ${intent.extras?.toMap()}"
        profileId = intent.getStringExtra("profile_id")
        fromListing = intent.getBooleanExtra("from_listing", false)
    }

    private fun addMatchesFragment() {
        val existingFragment = supportFragmentManager.findFragmentById(R.id.fl_container)
        // After recreation the fragment manager has already restored the fragment, so it is reused
        // instead of adding a second copy; its arguments and journey stay as they were.
        if (existingFragment != null) {
            matchesFragment = existingFragment
            return
        }
        matchesFragment = MatchesFragment2.newInstance(getProfileType(), profileId, fromListing)
        // Copies all intent extras over the arguments from newInstance, so keys present in both
        // take the extra's value. Nothing is copied if the fragment has no arguments bundle.
        intent?.extras?.let { matchesFragment.arguments?.putAll(it) }
        val eventJourney = getEventJourney()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, matchesFragment.apply { BaseFragment.setEventJourney(this, eventJourney) })
            .commit()
    }

    private fun observeTabCounts() {
        // Nothing is observed when "profile_type" is missing or unknown, so the toolbar text is
        // never set.
        getProfileType()?.let { profileTabViewModel.getRead(it).observe(this, this) }
    }

    private fun setUpToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun getScreenID(): SCREEN? {
        return SCREEN.LISTING
    }

    override fun onChanged(countResult: ProfileListResult?) {
        if (countResult != null) {
            // Example: a count of 12 gives the subtitle "(12 Profiles)"; a count of 0 or less
            // gives a null subtitle.
            val toolbarText = ToolbarText(
                title = countResult.title,
                subtitle = countResult.count
                    .takeIf { it > 0 }
                    ?.let { "($it Profiles)" }
            )
            binding.setToolbarText(toolbarText)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // matchesFragment is assigned in onCreate, so each result delivered here reaches the
        // current fragment.
        matchesFragment.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The rating launcher gets the first chance; normal back navigation runs only when tryLaunch
     * returns false.
     */
    override fun onBackPressed() {
        if (!appRatingLauncher.tryLaunch(
                supportFragmentManager,
                getEventJourney(),
                this
            )
        )
            super.onBackPressed()
    }
}
