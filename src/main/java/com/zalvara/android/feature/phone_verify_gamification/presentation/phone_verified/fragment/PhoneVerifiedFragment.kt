/*
 * Shows a bottom sheet that confirms phone verification, with a tick, texts, a request-sent
 * message and up to three profile pictures plus an overflow count. show() packs the event source
 * and onboarding flag into arguments, onCreate injects dependencies, and onCreateView inflates the
 * layout and registers a one-shot layout listener that forces the sheet fully expanded. Each time
 * the sheet reaches the expanded state, it records a tracking event and plays the entrance
 * animation. View states from the view model arrive in onState, which sets hasPhotos, binds
 * pictures and sets the message. animateEntrance reads hasPhotos, so the picture row appears only
 * if a Loaded state arrived before expansion.
 */
package com.zalvara.android.feature.phone_verify_gamification.presentation.phone_verified.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import blur.BlurState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.patelshaadi.android.R
import com.zalvara.android.utils.extensions.loadCircularImageOfProfile
import connections.ConnectedProfile
import databinding.PhoneVerifiedBinding
import app.di3.InjectorHolder
import eventbinding.EventStateBinder
import eventstate.EventStateListener
import javax.inject.Inject
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import androidx.core.animation.doOnEnd
import app.request.rules.IfNotFromReg
import app.request.rules.RequestRule
import verification.Loaded
import verification.RelationshipTipHelper
import verification.TrackingEvent
import verification.ViewEvent
import verification.ViewState

class PhoneVerifiedFragment : BottomSheetDialogFragment(),
    EventStateListener<ViewState, ViewEvent> {
    /**
     * Assigned in onCreateView; onDismiss and every view method read it, so none may run before
     * inflation.
     */
    private lateinit var binding: PhoneVerifiedBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The factory is injected in onCreate, which runs before the first access in onViewCreated.
     */
    val viewModel: RelationshipTipHelper by viewModels { viewModelFactory }
    /**
     * Set by readArguments in onViewCreated and passed to every tracking event.
     */
    private lateinit var eventSource: String

    private var isFromOnBoarding: Boolean = false

    @Inject
    lateinit var makeBlurState: RequestRule

    /**
     * Evaluated once, on first access, so isFromOnBoarding must already be read; readArguments
     * runs before observeViewModel in onViewCreated, which keeps that order.
     */
    val blurTransformation: BlurState? by lazy {
        makeBlurState.evaluate(IfNotFromReg(isFromOnBoarding, 13f))
    }
    /**
     * Held only in this field, not in the arguments, so only the instance built by show() has it.
     */
    private var dismissListener: (() -> Unit)? = null

    /**
     * Written by onState and read by animateEntrance to decide whether the picture container is
     * visible or gone.
     */
    private var hasPhotos = false

    /**
     * Runs on the first global layout pass of the root, then removes itself, so the sheet's
     * callback is added once.
     */
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        setupBottomSheet(binding.root)
        removeLayoutListener(binding.root)
    }

    companion object {
        /**
         * Fragment tag used when showing; the next two are the argument keys read back in
         * readArguments.
         */
        private const val TAG = "layer_phone_verified"
        private const val EVENT_SOURCE = "event_source"
        private const val FROM_ONBOARDING = "is_from_on_boarding"

        /**
         * Builds the fragment, stores both values as arguments, attaches the dismiss callback and
         * shows it under TAG.
         */
        @JvmStatic
        fun show(
            fragmentManger: FragmentManager,
            eventSource: String,
            onDismiss: (() -> Unit)? = null,
            isFromOnBoarding: Boolean = false
        ) {
            val fragment = PhoneVerifiedFragment()
            val args = Bundle().apply {
                putString(EVENT_SOURCE, eventSource)
                putBoolean(FROM_ONBOARDING, isFromOnBoarding)
            }
            fragment.arguments = args
            fragment.setOnDismissListener(onDismiss)
            fragment.show(fragmentManger, TAG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.ContextualPhotoUploadBottomSheetTheme)
        // Injection fills viewModelFactory and makeBlurState before viewModel or
        // blurTransformation is first used.
        injectDependencies()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PhoneVerifiedBinding.inflate(inflater, container, false)
        // The listener waits for the first layout, when the root has a parent whose behavior can
        // be configured.
        addLayoutListener(binding.root)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Removes the listener too when the sheet is dismissed before any layout pass ran.
        removeLayoutListener(binding.root)
        dismissListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read first so that eventSource and isFromOnBoarding are set before states
        // arrive through the binder.
        readArguments()
        setupClickListeners()
        observeViewModel()
    }

    fun setOnDismissListener(listener: (() -> Unit)?) {
        dismissListener = listener
    }

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    /**
     * Works only when the root's parent has CoordinatorLayout params with a BottomSheetBehavior;
     * otherwise nothing changes and the sheet keeps its default behavior.
     */
    private fun setupBottomSheet(view: View) {
        (view.parent as View?)?.let { parent ->
            val layoutParams =
                parent.layoutParams as? CoordinatorLayout.LayoutParams
            layoutParams?.behavior?.let { behavior ->
                if (behavior is BottomSheetBehavior<*>) {
                    behavior.apply {
                        // Open fully expanded without a peek height
                        peekHeight = 0
                        state = BottomSheetBehavior.STATE_EXPANDED

                        // Once expanded, restore the automatic peek height, track it and animate
                        addBottomSheetCallback(object :
                            BottomSheetBehavior.BottomSheetCallback() {
                            override fun onStateChanged(bottomSheet: View, newState: Int) {
                                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                                    // Restores the automatic peek height once the forced expansion
                                    // has happened.
                                    peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
                                    viewModel.trackEvent(
                                        TrackingEvent.SheetExpanded(eventSource)
                                    )
                                    // The callback stays registered, so each later return to
                                    // STATE_EXPANDED tracks again and replays the animation.
                                    animateEntrance()
                                }
                            }

                            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                        })
                    }
                }
            }
        }
    }

    private fun addLayoutListener(view: View) {
        view.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    private fun removeLayoutListener(view: View) {
        view.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    private fun observeViewModel() {
        EventStateBinder(this, viewModel).bind(viewLifecycleOwner)
    }

    private fun animateEntrance() {
        // ivTick must stay first, because the fade set below drops the first element and animates
        // the tick on its own.
        val allViews = arrayOf(
            binding.ivTick,
            binding.btnClose,
            binding.tvTitle,
            binding.tvSubtitle,
            binding.tvRequestSentMessage,
            binding.profilePicContainer.root
        )

        //prepare initial states
        for (v in allViews) {
            // Every view starts transparent; the picture container is also shown or hidden
            // according to hasPhotos.
            v.alpha = 0f
            if (v != binding.profilePicContainer.root) {
                v.visibility = View.VISIBLE
            } else {
                if(hasPhotos) {
                    v.visibility = View.VISIBLE
                }
                else{
                    v.visibility = View.GONE
                }
            }
        }
        // Tick scales from 0 to 1 with overshoot; the alpha animator has only an end value, so it
        // starts from the current 0. It runs 200 ms after a 200 ms delay.
        val tick = AnimatorSet().apply {
            playTogether(ObjectAnimator.ofFloat(binding.ivTick, View.SCALE_X, 0f, 1f), ObjectAnimator.ofFloat(binding.ivTick, View.SCALE_Y, 0f, 1f),
                ObjectAnimator.ofFloat(binding.ivTick, View.ALPHA, 1f))
            duration = 200L
            startDelay = 200L
            interpolator = OvershootInterpolator()
            // The animated drawable is swapped in only after the scale-in has finished.
            doOnEnd { startTickAnimation() }
        }
        // The remaining five views fade in linearly over 200 ms.
        val rest = AnimatorSet().apply {
            playTogether(allViews.drop(1).map { ObjectAnimator.ofFloat(it, View.ALPHA, 0f, 1f) })
            duration = 200L
            interpolator = LinearInterpolator()
        }
        // Sequential play: the tick ends at 400 ms, then the others fade in until 600 ms.
        AnimatorSet().apply { playSequentially(tick, rest) }.start()
    }

    private fun setupClickListeners() {
        binding.btnClose.setOnClickListener { dismiss() }
    }

    private fun startTickAnimation() {
        binding.ivTick.setImageResource(R.drawable.green_tick_animation)
        (binding.ivTick.drawable as Animatable).start()
    }

    private fun readArguments() {
        // A missing argument becomes an empty string, so the lateinit field is always set.
        eventSource = arguments?.getString(EVENT_SOURCE, "") ?: ""
        isFromOnBoarding = arguments?.getBoolean(FROM_ONBOARDING, false) ?: false
    }

    /**
     * More than one profile gives the plural text; 1 or 0 gives the single text, e.g. 2 →
     * multiple.
     */
    private fun buildRequestSentMessage(profileCount: Int): String {
        return if(profileCount > 1) getString(R.string.req_sent_message_verified_layer_multiple)
        else getString(R.string.req_sent_message_verified_layer_single)
    }

    @SuppressLint("SetTextI18n")
    private fun bindProfilePics(profiles: List<ConnectedProfile>) {
        // Size 1 fills the first slot, size 2 falls to the else branch with two slots, and any
        // other size fills all three slots.
        val listSize = profiles.size
        when {
            listSize == 1 -> {
                binding.profilePicContainer.ivPic1.isVisible = true
                binding.profilePicContainer.ivPic1.loadCircularImageOfProfile(
                    url = profiles[0].imageUrl,
                    blurState = blurTransformation
                )
                binding.profilePicContainer.ivPic1.loadCircularImageOfProfile(
                    url = profiles[0].imageUrl,
                    blurState = blurTransformation
                )
            }
            listSize != 2 -> {
                binding.profilePicContainer.ivPic1.loadCircularImageOfProfile(
                    url = profiles[0].imageUrl,
                    blurState = blurTransformation
                )
                binding.profilePicContainer.ivPic2.loadCircularImageOfProfile(
                    url = profiles[1].imageUrl,
                    blurState = blurTransformation
                )
                binding.profilePicContainer.ivPic3.loadCircularImageOfProfile(
                    url = profiles[2].imageUrl,
                    blurState = blurTransformation
                )
                binding.profilePicContainer.ivPic1.isVisible = true
                binding.profilePicContainer.ivPic2.isVisible = true
                binding.profilePicContainer.ivPic3.isVisible = true
            }
            else -> {
                binding.profilePicContainer.ivPic1.loadCircularImageOfProfile(
                    url = profiles[0].imageUrl,
                    blurState = blurTransformation
                )
                binding.profilePicContainer.ivPic2.loadCircularImageOfProfile(
                    url = profiles[1].imageUrl,
                    blurState = blurTransformation
                )
                binding.profilePicContainer.ivPic1.isVisible = true
                binding.profilePicContainer.ivPic2.isVisible = true
            }
        }
        // The badge is shown only above three profiles; e.g. 5 profiles shows "+2".
        binding.profilePicContainer.containerCount.isVisible = listSize > 3
        binding.profilePicContainer.tvCount.text = "+${listSize - 3}"
    }

    /**
     * Events from the view model are ignored here.
     */
    override fun onEvent(event: ViewEvent) {

    }

    override fun onState(state: ViewState) {
        when (state) {
            is Loaded -> {
                // Stored before binding so that animateEntrance, running later on expansion, shows
                // or hides the picture row to match.
                hasPhotos = state.hasPhotos

                if(state.hasPhotos) {
                    viewModel.trackEvent(
                        TrackingEvent.ProfilesViewed(eventSource)
                    )
                    bindProfilePics(state.profiles)
                } else {
                    viewModel.trackEvent(
                        TrackingEvent.ProfilesNotViewed(eventSource)
                    )
                }
                // The message is set whether or not photos exist, based on the profile count.
                binding.tvRequestSentMessage.text = buildRequestSentMessage(state.profiles.size)
            }
            else -> {}
        }
    }
}
