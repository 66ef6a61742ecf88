/*
 * A bottom sheet fragment that shows connected profiles in one of three ways: an empty-case panel,
 * a collapsed row of up to three avatars with a count, or an opened header over a RecyclerView
 * list. Dependencies are injected in onCreate, before the lazily created view model is first read.
 * onViewCreated builds the adapter and then ties this MviView to the view model through
 * FlowVMConnector on the lifecycle scope, and onStart sends the OnStart intent. The sheet's slide
 * progress arrives through onProgress and onRadiusChanged, which decide and fade which panel
 * shows. Profile clicks, chat effects and tracking values go to the parent fragment when it
 * implements the matching interface.
 */
package com.zalvara.android.feature.matches_stack.presentation.stack_connected_list_bottomsheet.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import chat.ChatNavigator
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.patelshaadi.android.R
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.tracking.metadata.TAB
import com.zalvara.android.ui.matches.revamp.ITrackable
import app.matches.list.ProfileClickListener
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.extensions.loadCircularImageOfProfile
import com.shaaditech.helpers.fragment.BaseBottomSheetDialogFragment
import com.shaaditech.helpers.view.connector.FlowVMConnector
import com.squareup.picasso.Picasso
import connectedlist.ConnectedListAdapter
import app.binding.LayoutStackConnectedListBottomsheetBinding
import delegates.ProfileAdapterDelegate
import app.di3.InjectorHolder
import extensions.addSmoothSnapToTop
import items.DisplayableItem
import journey.EventJourney
import mvi.MviView
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ChatScreenState
import app.profile.viewmodel.ProfileEffect
import app.profile.detail.ProfileDetailIntentFactory
import stackconnected.ConnectViewModel
import stackconnected.EmptyState
import stackconnected.ItemsState
import stackconnected.StackConnectedListAvatarState
import stackconnected.StackConnectedListEvent
import stackconnected.StackConnectedListIntent
import stackconnected.StackConnectedListState
import javax.inject.Inject

class StackConnectedListBottomsheet : BaseBottomSheetDialogFragment<LayoutStackConnectedListBottomsheetBinding>(),
    MviView<StackConnectedListState, StackConnectedListEvent>,
    ActionStateListener<ProfileEffect>,
    ProfileClickListener,
    ProgressCallbacks, ITrackable {

    private lateinit var adapter: ConnectedListAdapter
    private val logTag = "StackConnectedListBotto"
    /**
     * Starts as collapsed and changes only in onProgress; render reads it so that visibility and
     * alpha are reset only while the sheet is collapsed.
     */
    private var bottomSheetState : Int = STATE_COLLAPSED

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsHelper: ProfileDetailIntentFactory

    /**
     * The factory is lateinit, so this delegate must not be read before injectDependencies runs in
     * onCreate; onViewCreated and onStart both come later.
     */
    val viewModel by viewModels<ConnectViewModel> { viewModelFactory }

    companion object {
        /**
         * Attaches an empty Bundle as arguments; onCreate reads no keys from it.
         */
        fun newInstance(): StackConnectedListBottomsheet {
            val bottomsheet = StackConnectedListBottomsheet()
            val bundle = Bundle()
            bottomsheet.arguments = bundle
            return bottomsheet
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
        // Must run before any viewModel access, otherwise reading viewModelFactory throws
        // UninitializedPropertyAccessException.
        injectDependencies()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the intent is sent again each time the fragment returns to the
        // foreground.
        viewModel.onEvent(StackConnectedListIntent.OnStart)
    }

    private fun connectViewModel() {
        FlowVMConnector(this, viewModel).connect(lifecycleScope, FlowVMConnector.LaunchWhen.CREATED)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_stack_connected_list_bottomsheet
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Order matters: setupViews initialises the lateinit adapter before the connector can
        // deliver an ItemsState to render.
        connectViewModel()
    }

    private fun setupViews() {
        adapter = ConnectedListAdapter(buildAdapterDelegates(), AdapterDelegatesManager())

        adapter.apply adapterScope@{
            binding.rvConnected.apply {
                layoutManager = LinearLayoutManager(requireContext())
                // The label is needed because inside rvConnected.apply a bare adapter means the
                // RecyclerView's own property; this@adapterScope picks the ConnectedListAdapter.
                adapter = this@adapterScope
            }.addSmoothSnapToTop()
        }
        binding.includeOpenedState.btnOpen.setOnClickListener {
            onOpenButtonClick()
        }
    }

    /**
     * Asks the parent to show the sheet; nothing happens if the parent does not implement
     * ICanChangeBottomSheetState.
     */
    private fun onOpenButtonClick() {
        (parentFragment as? ICanChangeBottomSheetState)?.onShown()
    }

    private fun buildAdapterDelegates(): List<AdapterDelegate<List<DisplayableItem>>> {
        // This fragment is passed as click listener and as trackable, and eventJourney is read
        // from the parent once, when the adapter is built.
        return listOf(ProfileAdapterDelegate(this, eventJourney, this))
    }

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    /**
     * No one-off events are handled here.
     */
    override fun onEvent(event: StackConnectedListEvent) {

    }

    override fun onActionStateReceived(state: ProfileEffect): Boolean {
        // Only ChatScreenState is consumed: its data becomes a map and the chat opens. Any other
        // effect returns false so that the caller can deal with it.
        val handled = state is ChatScreenState
        if (handled) {
            val chatHeadIntent = state.data.toMap()
            ChatNavigator.openChat(requireContext(), chatHeadIntent, true)
        }
        return handled
    }

    override fun render(state: StackConnectedListState) {
        // EmptyState is checked by equality before the when, and it shows only the empty panel.
        if(state == EmptyState){
            binding.includeEmptyCase.clEmptyCase.visibility = View.VISIBLE
            binding.includeAvatarState.clAvatarCase.visibility = View.GONE
            binding.includeOpenedState.clOpenCase.visibility = View.GONE
        }else
            when (state) {
                is ItemsState -> {
                    adapter.setItems(state.ids.map { it })
                }
                is StackConnectedListAvatarState -> {
                    // When expanded, this block is skipped, so the alphas last set by
                    // onRadiusChanged stay in place.
                    if(bottomSheetState == STATE_COLLAPSED){
                        binding.includeAvatarState.clAvatarCase.visibility = View.VISIBLE
                        binding.includeOpenedState.clOpenCase.visibility = View.VISIBLE
                        binding.includeEmptyCase.clEmptyCase.visibility = View.GONE
                        binding.includeAvatarState.clAvatarCase.alpha = 1F
                        binding.includeOpenedState.clOpenCase.alpha = 0F
                    }

                    // The number of profiles picks how many slots get photos. For example, 2
                    // profiles load ivPic1 and ivPic2 and give ivPic3 a grey placeholder; 3 or
                    // more load the first three, and later profiles are not drawn.
                    when (state.profiles.count()) {
                        // no profiles: avatars stay as they are
                        0 -> {}
                        1 -> {
                            binding.includeAvatarState.includeAvatarView.ivPic1.loadCircularImageOfProfile(state.profiles.first().profileImageUrl)
                            binding.includeAvatarState.includeAvatarView.ivPic2.setPlaceholderAvatar()
                            binding.includeAvatarState.includeAvatarView.ivPic3.setPlaceholderAvatar()

                        }
                        2 -> {
                            binding.includeAvatarState.includeAvatarView.ivPic1.loadCircularImageOfProfile(state.profiles.first().profileImageUrl)
                            binding.includeAvatarState.includeAvatarView.ivPic2.loadCircularImageOfProfile(state.profiles[1].profileImageUrl)
                            binding.includeAvatarState.includeAvatarView.ivPic3.setPlaceholderAvatar()
                        }
                        3 -> {
                            state.loadAvatars()
                        }
                        else -> {
                            state.loadAvatars()
                        }
                    }
                    // count comes from the state, not from profiles.size; with count 12 and three
                    // profiles, three avatars show beside "12".
                    binding.includeAvatarState.includeAvatarView.tvCount.text = state.count.toString()
                    // With count 12 this reads "12 Matches Waiting For You To Contact"; the parent
                    // is then told to hide through onHidden.
                    binding.includeOpenedState.tvWaiting.text = state.count.toString() + " Matches Waiting For You To Contact"
                    (parentFragment as? ICanChangeBottomSheetState)?.onHidden()


                }
            }
    }

    /**
     * Needs at least three profiles, or profiles[2] throws; it is only called from the 3 and else
     * branches.
     */
    private fun StackConnectedListAvatarState.loadAvatars() {
        binding.includeAvatarState.includeAvatarView.ivPic1.loadCircularImageOfProfile(profiles.first().profileImageUrl)
        binding.includeAvatarState.includeAvatarView.ivPic2.loadCircularImageOfProfile(profiles[1].profileImageUrl)
        binding.includeAvatarState.includeAvatarView.ivPic3.loadCircularImageOfProfile(profiles[2].profileImageUrl)
    }

    fun AppCompatImageView.setPlaceholderAvatar() {
        // Uses the fragment's context to draw the grey circle drawable into this image view.
        Picasso.with(this@StackConnectedListBottomsheet.context).load(R.drawable.grey_circle_background_avatar).into(this)
    }

    // Remembers the current bottom sheet state
    override fun onProgress(state: Int) {
        // Stored only for render's collapsed check; no view is redrawn here.
        bottomSheetState = state
    }

    override fun getEventJourney(): EventJourney {
        // Each tracking getter uses the parent when it is ITrackable. Otherwise the defaults are a
        // new EventJourney, matches, and null for screen and tab.
        return if (parentFragment is ITrackable) (parentFragment as ITrackable).eventJourney
        else EventJourney()

    }

    override fun getProfileType(): ProfileTypeConstants {
        return if (parentFragment is ITrackable) (parentFragment as ITrackable).profileType
        else ProfileTypeConstants.matches
    }

    override fun getScreenID(): SCREEN? {
        return if (parentFragment is ITrackable) (parentFragment as ITrackable).screenID
        else null
    }

    override fun getTabID(): TAB? {
        return if (parentFragment is ITrackable) (parentFragment as ITrackable).tabID
        else null
    }

    // Fades the avatar row out and the opened header in as the sheet slides
    override fun onRadiusChanged(_radius: Float) {
        // The opened header fades in three times faster than the avatars fade out. At _radius 0.2
        // the avatar alpha is 0.8 and the opened alpha is 0.6; at 0 they are 1 and 0.
        binding.includeAvatarState.clAvatarCase.alpha = (1 - _radius)
        binding.includeOpenedState.clOpenCase.alpha = (_radius) * 3
    }

    /**
     * Passes every argument unchanged to the parent; the click is dropped when the parent is not a
     * ProfileClickListener.
     */
    override fun onProfileClick(
        profileCard: View,
        profileId: String,
        position: Int,
        profileType: ProfileTypeConstants,
        eventJourney: EventJourney?,
        fromPaywall: Boolean
    ) {
        (parentFragment as? ProfileClickListener)?.onProfileClick(profileCard, profileId, position, profileType, eventJourney, fromPaywall)
    }

}
