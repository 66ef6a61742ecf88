/*
 * A full-screen photo album for one profile, built from intent extras that carry the image URLs,
 * the start index and the profile data. Images are paged through a fragment-state adapter of image
 * detail fragments, and each page change feeds ImageCounterViewModel, whose LiveData fills the "x
 * of y" counter text. The relationship action view is wired through RelationshipStateDispatcher on
 * top of ObviTroViewModel for the same profile id. Action responses go to handleActionResponse,
 * and chat effects come back through onActionStateReceived. onCreate must run injection, binding
 * and the intent read before the observer, pager and relationship setup.
 */
package com.zalvara.android.ui.profile.photo_album

import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.binding.AlbumRedesignBinding
import chat.ChatLauncher
import com.patelshaadi.android.R
import com.zalvara.android.data.network.models.MiniProfileData
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.gender
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.ui.custom.ZoomImageViewPager
import com.zalvara.android.ui.matches.revamp.BaseActivity
import com.zalvara.android.ui.photo.common.ImageDetailFragmentKt
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import com.zalvara.android.utils.ZalvaraUtils
import ui.state.ImageCounter
import ui.state.ImageCounterViewModel
import app.di3.InjectorHolder
import javax.inject.Inject
import journey.EventJourney
import photolauncher.ContextualPhotoLauncher
import photolauncher.handleActionResponse
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ChatScreenState
import app.profile.viewmodel.ProfileEffect
import app.carousel.state.ObviTroViewModel
import relationship.scene.RelationshipStateDispatcher
import usecase.FocUseCase

/**
 * Implements ViewPagerProvider so image fragments can reach the zoom pager, and
 * ActionStateListener so profile effects raised by the relationship scene land here.
 */
class AlbumActivity2 : BaseActivity(), ImageDetailFragmentKt.ViewPagerProvider, ActionStateListener<ProfileEffect> {

    @Inject
    lateinit var relationshipViewModel: ObviTroViewModel

    @Inject
    lateinit var preferenceHelper: AppPreferenceHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var mBinding: AlbumRedesignBinding

    private lateinit var mData: DataFromIntent

    @Inject
    lateinit var contextualPhotoLauncher: ContextualPhotoLauncher

    @Inject
    lateinit var focUsecase: FocUseCase

    /**
     * Lazy so the factory is read only on first access, which comes in observeCounter after
     * injection in onCreate.
     */
    val viewModel: ImageCounterViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ImageCounterViewModel::class.java)
    }

    data class DataFromIntent(
        var images: Array<String>,
        val currentSelection: Int,
        val tabSelectedCount: Int,
        val miniProfileData: MiniProfileData
    ) {
        init {
            // the se value is read but not used
            miniProfileData.se
        }

        /**
         * Computed once, when the data is built, from memberlogin, and later used as the id for
         * relationship setup.
         */
        val profileId = miniProfileData.memberlogin

        /**
         * Overridden because the generated data-class toString would print the array reference;
         * contentToString prints its elements.
         */
        override fun toString(): String {
            return "DataFromIntent(images=${images.contentToString()}, currentSelection=$currentSelection, tabSelectedCount=$tabSelectedCount, miniProfileData=$miniProfileData)"
        }
    }

    override fun getScreenID(): SCREEN {
        return SCREEN.PROFILE_PHOTO
    }

    /**
     * Valid only after onCreate has set mBinding, so fragments must not ask for the pager earlier.
     */
    override fun getViewPager(): ZoomImageViewPager {
        return mBinding.viewer
    }

    /**
     * Returns true only for ChatScreenState, which opens chat with a mutable copy of its data; any
     * other effect is reported as unhandled.
     */
    override fun onActionStateReceived(state: ProfileEffect): Boolean {
        if (state is ChatScreenState) {
            ChatLauncher.launch(
                this,
                state.data.toMutableList(),
                false
            )
            return true
        }
        return false
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // No enter animation; the closing screen scales out and fades.
        this.overridePendingTransition(0, R.anim.animate_scale_out_fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come first, since viewModel, setupRelationship and the launcher all read injected
        // fields.
        InjectorHolder.injector.inject(this)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_album_redesign)
        mBinding.closeButton.setOnClickListener {
            finish()
        }
        readIntentExtras()
        observeCounter()

        // readIntentExtras always assigns mData, so in practice the pager is always set up here.
        if (::mData.isInitialized) {
            setupViewPager(mData.images, mData.currentSelection)
        }

        // Depends on readIntentExtras having run, for mData.profileId.
        setupRelationship(
            getEventJourney(),
            mData.profileId
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                this.overridePendingTransition(0, R.anim.animate_scale_out_fade_out)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        ZalvaraUtils.gaTracker(
            this,
            "Profile Photo Page"
        )
    }

    private fun readIntentExtras() {
        val dataIntent = intent
        // A missing array gives an empty album, so the pager has zero pages.
        val images: Array<String> =
            dataIntent.extras?.getStringArray("Image_array") ?: emptyArray()
        // Defaults to -1 when absent, which setupViewPager treats like no selection.
        val currentSelection: Int = dataIntent.getIntExtra("extra_image", -1)
        val profileData: MiniProfileData =
            dataIntent.getSerializableExtra("cardMiniData") as MiniProfileData
        val count = dataIntent.getIntExtra("tabSelectedCount", 0)
        mData = DataFromIntent(images, currentSelection, count, profileData)
    }

    private fun setupRelationship(journey: EventJourney, profileId: String) {

        // The scene is bound to the view, given the journey, started, and only then given its
        // response listener, in that order.
        relationshipViewModel.run {

            updateProfileId(
                profileId,
                MetaKey(
                    journey
                )
            )

            val relationshipSceneBase: RelationshipSceneBase = RelationshipStateDispatcher(
                this@AlbumActivity2,
                relationshipViewModel,
                preferenceHelper.gender,
                focUsecase,
                this@AlbumActivity2
            )
            mBinding.relationshipView.setupWithManager(relationshipSceneBase)
            relationshipSceneBase.initEventJourney(eventJourney = journey)
            relationshipSceneBase.start()
            // Each action result is passed on with this screen's fragment manager, the photo
            // launcher and the journey source.
            relationshipSceneBase.setActionResponseListener { actionResponse: Resource<ActionResponse> ->
                handleActionResponse(
                    actionResponse,
                    supportFragmentManager,
                    this@AlbumActivity2,
                    contextualPhotoLauncher,
                    journey.source
                )
            }
        }
    }

    private fun observeCounter() {
        // If counter is null, nothing is observed and the counter text is never filled in.
        viewModel.counter?.observe(this, Observer<ImageCounter> {
            mBinding.counterText.text = it.run {
                "$currentImageCount ${getString(R.string.image_counter_one_of)} $totalImageCount"
            }

            // Made visible when the first counter value arrives.
            mBinding.counterText.visibility = View.VISIBLE
        })
    }

    private fun setupViewPager(
        images: Array<String>,
        currentSelection: Int
    ) {
        val viewPager = mBinding.viewer
        val sliderImagesAdapter = PhotoPagerAdapter(supportFragmentManager, images)
        viewPager.adapter = sliderImagesAdapter
        // Keeps two pages on each side alive, so nearby images stay loaded while swiping.
        viewPager.offscreenPageLimit = 2
        // Both 0 and the -1 default leave the pager on its first page; for example, extra_image 3
        // opens the fourth image.
        if (currentSelection > 0) {
            viewPager.currentItem = currentSelection
        }
        mBinding.viewer.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Gets the zero-based position and the total, so swiping to the third of five
                // images sends (2, 5).
                viewModel.incrementCounter(position, images.size)
            }
        })
        // Seeds the counter with the pager's current position and the image count; after this,
        // only page changes update it.
        viewModel.incrementCounter(viewPager.currentItem, images.size)
    }

    /**
     * Inner class; each page is a new detail fragment for the URL at that index.
     */
    private inner class PhotoPagerAdapter(fm: FragmentManager, private val sourceImages: Array<String>) :
        FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return sourceImages.size
        }

        override fun getItem(position: Int): Fragment {
            return ImageDetailFragmentKt.newInstance(sourceImages[position])
        }

        override fun saveState(): Parcelable? {
            // Removes the "states" entry from the saved bundle, so page fragment states are not
            // kept.
            val bundle = super.saveState() as Bundle?
            bundle?.putParcelableArray("states", null)
            return bundle
        }

        /**
         * Ignores any saved state, so after recreation pages are rebuilt through getItem.
         */
        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}
    }

    companion object
}
