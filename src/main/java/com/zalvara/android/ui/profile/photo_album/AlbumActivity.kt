/*
 * Shows a profile's photos full screen and puts a relationship action bar under them. The image
 * URLs, the starting index and the mini profile come from the launching intent. Each page change
 * goes to ImageCounterViewModel, whose LiveData redraws the "x of y" label. onCreate must inject
 * first, then read the intent, because the pager, the counter and the action bar all use injected
 * fields and mData. For CONNECT or ACCEPT, action responses either return an OK result at once or
 * leave the profile id in the intent, and every other close sends that intent back as a cancelled
 * result.
 */
package com.zalvara.android.ui.profile.photo_album

import android.app.Activity
import android.content.Intent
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
import com.justadeveloper96.helpers.arch.Status
import com.patelshaadi.android.R
import app.binding.ActivityAlbumBinding
import app.carousel.state.ObviTroViewModel
import app.di3.InjectorHolder
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ChatScreenState
import app.profile.viewmodel.ProfileEffect
import com.zalvara.android.data.network.models.MiniProfileData
import com.zalvara.android.data.preference.gender
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import foc.FocUseCase
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.MetaKey
import journey.EventJourney
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.ui.custom.ZoomImageViewPager
import com.zalvara.android.ui.matches.revamp.BaseActivity
import com.zalvara.android.ui.photo.common.ImageDetailFragmentKt
import chat.ChatNavigator
import contextual.ActionResponseHandler
import contextualphoto.ContextualPhotoLauncher
import relationship.scene.RelationshipStateDispatcher
import ui.state.ImageCounter
import ui.state.ImageCounterViewModel
import com.zalvara.android.utils.ZalvaraUtils
import javax.inject.Inject

/**
 * Gives the image fragments the shared pager through ImageViewerProvider, and handles chat effects
 * through ActionStateListener.
 */
class AlbumActivity : BaseActivity(), ImageDetailFragmentKt.ImageViewerProvider, ActionStateListener<ProfileEffect> {
    private lateinit var mBinding: ActivityAlbumBinding

    private lateinit var mData: DataFromIntent

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var preferenceHelper: AppPreferenceHelper



    @Inject
    lateinit var  relationshipViewModel: ObviTroViewModel

    @Inject
    lateinit var contextualPhotoLauncher: ContextualPhotoLauncher

    @Inject
    lateinit var focUsecase: FocUseCase

    /**
     * Lazy, so the factory is read only on first use, and that use comes after injection in
     * onCreate.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ImageCounterViewModel::class.java)
    }

    override fun getScreenID() = SCREEN.PROFILE_PHOTO

    /**
     * The result has to be set before super finishes the activity, and the fade-out transition is
     * applied after.
     */
    override fun onBackPressed() {
        finishWithResult()
        super.onBackPressed()
        overridePendingTransition(0, R.anim.animate_scale_out_fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything touches the injected fields or the lazy viewModel.
        InjectorHolder.injector.inject(this)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_album)
        mBinding.btnClose.setOnClickListener { onCloseClicked() }


        // Must come before setupViewPager and setupActionListener, which both read mData.
        readIntentData()

        observeImageCounter()

        if (::mData.isInitialized) {
            setupViewPager(mData.images, mData.currentSelection)
        }

        val journey = getEventJourney()
        val profileId = mData.profileId

        setupActionListener(journey, profileId)
    }

    private fun onCloseClicked() {
        finishWithResult()
    }

    private fun handleActionResponse(
        response: Resource<ActionResponse>,
        profileId: String?
    ) {
        // Only successful CONNECT or ACCEPT responses change the outcome, and other statuses or
        // actions are ignored here.
        if (response.status === Status.SUCCESS) {
            val actionResponse = response.data
            if (actionResponse != null && (actionResponse.actions === ACTIONS.CONNECT || actionResponse.actions === ACTIONS.ACCEPT)) {
                // A swipe caller gets the action name and profile id with RESULT_OK at once.
                // Otherwise the id is written into this activity's own intent, so that
                // finishWithResult can hand it back later.
                if (isFromMyMatchesSwipe) {
                    val result = Intent()
                    result.putExtra("my_matches_stack_action", actionResponse.actions.name)
                    result.putExtra("profile_id", profileId)
                    setResult(Activity.RESULT_OK, result)
                    finish()
                } else {
                    intent.putExtra("profile_id", profileId)
                }
            }
        }
    }

    private fun finishWithResult() {
        // Passes the activity's own intent as result data, so a profile_id added by
        // handleActionResponse still reaches the caller with RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    private fun readIntentData() {
        val images = intent.extras
            ?.getStringArray("Image_array")
            ?: emptyArray()
        // Defaults to -1. setupViewPager moves only for values above 0, so -1 and 0 both open on
        // the first page.
        val current = intent.getIntExtra("extra_image", -1)
        // The caller must supply cardMiniData as a MiniProfileData, because the cast expects a
        // non-null value.
        val miniProfileData: MiniProfileData = intent.getSerializableExtra("cardMiniData") as MiniProfileData
        val tabSelectedCount = intent.getIntExtra("tabSelectedCount", 0)
        mData = DataFromIntent(images, current,tabSelectedCount,miniProfileData)
    }

    private fun setupActionListener(
        journey: EventJourney,
        profileId: String
    ) {
        // The view model gets the profile and journey before the dispatcher is built and started.
        relationshipViewModel.updateProfileId(profileId, MetaKey(journey))
        val gen = preferenceHelper.gender
        RelationshipStateDispatcher(
            this,
            relationshipViewModel,
            gen,
            focUsecase,
            this
        ).also { sceneBase ->
            mBinding.obviTro.setupWithManager(sceneBase)
            // The journey is set before start(), so the started dispatcher already knows which
            // journey it belongs to.
            sceneBase.initEventJourney(journey)
            sceneBase.start()
            // Each response first goes through the shared ActionResponseHandler, then through this
            // screen's own result handling.
            sceneBase.setActionResponseListener { response ->
                ActionResponseHandler.handle(
                    response, this.supportFragmentManager,
                    this, this.contextualPhotoLauncher,
                    journey.source
                )
                handleActionResponse(response, profileId)
            }
        }
    }

    /**
     * Read fresh from the intent on each access instead of being cached.
     */
    private val isFromMyMatchesSwipe: Boolean
        get() = intent.getBooleanExtra("is_from_my_matches_swipe", false)

    private fun observeImageCounter() {
        viewModel.counter
            ?.observe(this, Observer {
                updateImageCounter(it)
            })
    }

    /**
     * Updates the view with proper image counter.
     */
    private fun updateImageCounter(imageCounter: ImageCounter) {
        // For counter 3 with total 7, the label reads "3 <image_counter_one_of> 7", using the
        // localized string in the middle.
        mBinding.tvImageCounter.text =
            "${imageCounter.currentImageCount} ${getString(R.string.image_counter_one_of)} ${imageCounter.totalImageCount}"
        // Made visible on every counter update.
        mBinding.tvImageCounter.visibility = View.VISIBLE
    }

    /**
     * Setups [ViewPager] to show all the images.
     */
    private fun setupViewPager(
        images: Array<String>,
        currentSelection: Int
    ) {
        mBinding.viewer
            .apply {
                adapter = ImagePagerAdapter(supportFragmentManager, images)
                // Keeps up to two pages on each side of the current one alive.
                offscreenPageLimit = 2
                // The jump happens after the adapter is set, so the index refers to the new
                // images. A value of 0 needs no jump.
                if (currentSelection > 0) {
                    currentItem = currentSelection
                }
            }.also { viewPager ->
                mBinding.viewer.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {}

                    override fun onPageScrollStateChanged(state: Int) {}

                    override fun onPageSelected(position: Int) {
                        // Sends the newly selected index and the image count. The view model turns
                        // these into the value that the observer shows.
                        viewModel.incrementCounter(position, images.size)
                    }
                })
            }

        // push the opened page's count to the viewModel.
        viewModel.incrementCounter(mBinding.viewer.currentItem, images.size)
    }

    /**
     * Returns [ZoomImageViewPager] used to show the images.
     */
    override fun getViewer(): ZoomImageViewPager {
        // The same pager instance is shared with every ImageDetailFragmentKt page through
        // ImageViewerProvider.
        return mBinding.viewer
    }


    /**
     * An [PagerAdapter] to load the images one by one.
     */
    private inner class ImagePagerAdapter(
        fm: FragmentManager,
        private val source: Array<String>
    ) : FragmentStatePagerAdapter(fm) {

        /**
         * The base bundle is kept but its saved fragment states are removed. Together with the
         * empty restoreState, pages are rebuilt from source after recreation.
         */
        override fun saveState(): Parcelable? {
            val bundle: Bundle? = super.saveState()?.let { it as Bundle }
            bundle?.putParcelableArray("states", null) // Never maintain any states from the base class, just null it out
            return bundle
        }

        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {

        }

        /**
         * One page per URL, so an empty array gives an empty pager.
         */
        override fun getCount(): Int = source.size

        /**
         * Each page is a new fragment built from the URL at that position.
         */
        override fun getItem(position: Int): Fragment =
            ImageDetailFragmentKt.newInstance(source[position])
    }

    /**
     * a holder to hold the image details given in intent.
     */
    data class DataFromIntent(
        var images: Array<String>,
        val currentSelection: Int,
        val tabSelectedCount: Int,
        val miniProfileData: MiniProfileData
    ) {
        /**
         * Computed once when the holder is built. It is the id sent to the relationship view model
         * and returned to callers.
         */
        val profileId = miniProfileData.memberlogin
    }

    override fun onResume() {
        super.onResume()
        // Records a screen view on every resume, not only when the screen first opens.
        ZalvaraUtils.gaTracker(this, "Profile Photo Page")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar Up button closes the screen with the same cancelled result and fade-out
            // as the back button.
            android.R.id.home -> {
                finishWithResult()
                overridePendingTransition(0, R.anim.animate_scale_out_fade_out)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Returns true only when it handles the effect, which here is a ChatScreenState that opens the
     * chat. All other effects return false and stay unhandled here.
     */
    override fun onActionStateReceived(state: ProfileEffect): Boolean {
        return when (state) {
            is ChatScreenState -> {
                ChatNavigator.openChat(this, state.data, false)
                true
            }
            else -> false
        }
    }
}
