/*
 * Subclasses name a data-binding layout, a screen, a profile type and a log tag. onCreateView
 * inflates that layout into binding, and the helpers build tracking and logging from the
 * subclass's answers. getEventJourney tags events with the enum names of the screen and profile
 * type, and log writes debug lines under the tag. Permission results go to the fragment's
 * PermissionHelper, which is the same one getPermissionHelper hands out.
 */
package com.zalvara.android.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.analytics.voip.MeetVoipTracker
import app.di3.InjectorHolder
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney
import permissions.PermissionHelper
import timber.log.Timber

/** A fragment showing the data-bound [layoutId] that tells tracking which screen and profile list its events come from. */
abstract class EventJourneyFragment<B : ViewDataBinding> : BaseFragment() {
    abstract val layoutId: Int
    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var binding: B
    /**
     * Created on first use; this needs the fragment to be attached, because requireActivity throws
     * otherwise.
     */
    private val meetPermissionHelper by lazy { PermissionHelper(requireActivity()) }

    abstract fun getScreenID(): SCREEN
    abstract fun getProfileType(): ProfileTypeConstants
    abstract fun getTAG(): String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Using the view's lifecycle stops LiveData bindings when the view is destroyed, even
        // while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    fun getEventJourney() = EventJourney(source = getScreenID().name, loc = getProfileType().name)

    fun getPermissionHelper() = meetPermissionHelper

    fun getZalvaraMeetTracker(): MeetVoipTracker = InjectorHolder.injector.getMeetVoipTracker()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) =
        meetPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)

    fun log(message: String) = Timber.tag(getTAG()).d(message)
}
