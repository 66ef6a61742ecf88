/*
 * Renders one profile row in a bulk list and drives its connect call-to-action. bind pushes the
 * profile id into the relationship view model and into currentProfileId, whose switchMap pulls
 * that profile's flow from the repository. attach starts the relationship scene and observes that
 * flow; detach cancels timers and stops both. Each emitted profile fills name, avatar and badge,
 * then shows a premium or free pitch when contact already exists, or the quick-info widget
 * otherwise. A CONNECT action hides all three, sets suppressRender and shows the matching pitch
 * after 1.5 seconds; an error response falls back to quick info.
 */
package bulk.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.transition.TransitionManager
import com.justadeveloper96.helpers.arch.Status
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.gender
import com.zalvara.android.data.preference.isMemberPremium
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.model.relationship.toRelationshipStatus
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import com.zalvara.android.utils.PaymentUtils
import com.zalvara.android.ui.chat.member_chat.PrivateChatActivity
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.extensions.toBundle
import app.binding.ItemBulkProfileBinding
import app.carousel.state.ObviTroViewModel
import app.di3.InjectorHolder
import app.profile.detail.ProfileDetailIntentFactory
import app.profile.detail.ProfileDetailViewModelApi
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ChatScreenState
import app.profile.viewmodel.ProfileEffect
import app.relationship.animation.AnimatedCtaScene
import bulk.items.BulkProfilesDataItem
import journey.EventJourney
import spannable.span
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class BulkProfileViewHolder(
    val binding: ItemBulkProfileBinding,
    val eventJourney: EventJourney,
    private val onConnect: (profileId: String) -> Unit,

) : BaseView<BulkProfilesDataItem>(binding.root), Observer<Profile?>, ActionStateListener<ProfileEffect> {

    @Inject
    lateinit var relationshipViewModel: ObviTroViewModel

    @Inject
    lateinit var preferenceHelper: IPreferenceHelper

    @Inject
    lateinit var profileDetailsIntentHandler: ProfileDetailIntentFactory

    @Inject
    lateinit var repo: ProfileDetailViewModelApi

    // Skips the next profile render after a connect, so the delayed pitch is shown instead
    private var suppressRender = false

    private val itemContext
        get() = binding.root.context

    /**
     * Written only by bind through postValue, so the id lands on the main thread a little later;
     * also read by the CONNECT handler and the upgrade link.
     */
    private val currentProfileId = MutableLiveData<String>()

    /**
     * Created on first access. Each new id switches to that profile's flow, and
     * distinctUntilChanged drops equal repeat emissions so an unchanged profile is not rebound.
     */
    private val profileDataSource by lazy {
        Transformations.switchMap(currentProfileId) {
            Transformations.distinctUntilChanged(
                repo.getProfileFlow(it)
            )
        }
    }

    /**
     * Built at most once per holder, because setupRelationshipViews keeps an existing instance.
     */
    private var relationshipView: RelationshipSceneBase? = null

    /**
     * Injection must run before setupRelationshipViews, which reads relationshipViewModel and
     * preferenceHelper through createRelationshipManager.
     */
    init {
        InjectorHolder.injector.inject(this)
        setupRelationshipViews()
    }

    /**
     * Read once and cached, so premium status stays fixed for this holder's lifetime; NONE mode
     * adds no locking and relies on single-thread access.
     */
    private val memberPremium by lazy(LazyThreadSafetyMode.NONE) {
        preferenceHelper.isMemberPremium()
    }


    /**
     * Leaves the area empty after a connect until the delayed pitch appears.
     */
    private fun hidePitches() {
        binding.freePitch.root.visibility = View.GONE
        binding.premiumPitch.visibility = View.GONE
        binding.widgetQuickInfo.visibility = View.GONE
    }

    private fun setupRelationshipViews() {
        relationshipView = relationshipView
            ?: createRelationshipManager(binding.root.context).apply {
                binding.obviTro.setupWithManager(this)
                initEventJourney(eventJourney)
                // Only CONNECT is handled; every other action is ignored here.
                relationshipViewModel.setActionDispatchListener {
                    when (it) {
                        ACTIONS.CONNECT -> {
                            suppressRender = true
                            // Falls back to an empty id if bind's posted value has not arrived
                            // yet.
                            onConnect(currentProfileId.value ?: "")
                            hidePitches()
                            // Each branch schedules a one-shot timer that fires after 1500 ms; it
                            // is tracked so detach can cancel it before it touches a recycled
                            // view.
                            if (isMemberPremiumCheck())
                                addDelayedAction(DelayedAction(1500)).startWith {
                                    // Animates the visibility change made by the pitch call that
                                    // follows.
                                    TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
                                   showPremiumPitch()
                                }
                            else
                                addDelayedAction(DelayedAction(1500)).startWith {
                                    TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
                                    showFreePitch()
                                }
                        }
                        else -> Unit
                    }
                }

                // On an error response the suppression is cleared, so the next profile emission
                // renders normally, and quick info is restored at once.
                setActionResponseListener {
                    when (it.status) {
                        Status.ERROR -> {
                            suppressRender = false
                            TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
                            showQuickInfo()
                        }
                        else -> Unit
                    }
                }
            }
    }

    /**
     * Passes this holder as the action state listener, so effects reach onActionStateReceived;
     * animations are always enabled.
     */
    private fun createRelationshipManager(
        context: Context
    ): AnimatedCtaScene {
        return AnimatedCtaScene(
            context,
            relationshipViewModel,
            preferenceHelper.gender,
            this,
            object : AnimatedCtaScene.AnimationControllerRealtime {
                override fun isAnimationEnabled() = true
            })
    }

    /**
     * The bundle names this profile both as profile_id and as a one-item profiles list; the event
     * journey is attached before launch.
     */
    private fun openProfileDetail(profile: Profile) {
        val intent = profileDetailsIntentHandler.createProfileDetailIntent()

        val bundle = Bundle()
        bundle.putString("profile_type", ProfileTypeConstants.zalvara_live_call_log.toString())
        bundle.putBoolean("static", true)
        bundle.putString("profile_id", profile.id)
        bundle.putStringArrayList("profiles", arrayListOf(profile.id))
        intent.putExtras(bundle)
        BaseFragment.putEventJourney(intent, eventJourney)
        itemContext.startActivity(intent)
    }

    /**
     * Name, avatar, badge and click target update on every emission before the suppression check,
     * so only the pitch/quick-info area is skipped. A membershipTag of "FREE" lowercases to "free"
     * and shows the badge; a missing picture gives an empty avatar url.
     */
    private fun bindProfile(profile: Profile) {
        binding.profileName.text = profile.basic.displayName
        binding.avatar.remoteUrl = profile.photoDetails.displayPicture?.smallImage ?: ""

        binding.freeBadge.isVisible = profile.account.membershipTag.lowercase() == "free"
        binding.profileCard.setOnClickListener { openProfileDetail(profile) }
        val relationshipStatus = toRelationshipStatus(profile.contactStatus)
        // The flag is consumed here: the first emission after a connect is skipped, and the next
        // one renders.
        if (suppressRender) {
            suppressRender = false
            return
        }
        // Any contacted or accepted status shows a pitch by membership; every other status shows
        // quick info.
        when (relationshipStatus) {
            RelationshipStatus.MEMBER_CONTACTED,
            RelationshipStatus.PROFILE_CONTACTED,
            RelationshipStatus.MEMBER_ACCEPTED,
            RelationshipStatus.PROFILE_ACCEPTED,
            RelationshipStatus.MEMBER_CONTACTED_TODAY,
            RelationshipStatus.PROFILE_FILTERED_CONTACTED,
            RelationshipStatus.MEMBER_FILTERED_CONTACTED
            -> {
                if (isMemberPremiumCheck()) {
                    showPremiumPitch()
                } else {
                    showFreePitch()
                }
            }
            else -> {
                bindQuickInfo(profile)
                showQuickInfo()
            }
        }


    }

    /**
     * Builds two text pairs. With age 28 and height 5ft 6in, the first text is "28, 5ft 6in"
     * paired with the profession; the second joins mother tongue and caste with a comma, paired
     * with the location.
     */
    private fun bindQuickInfo(profile: Profile) {
        binding.widgetQuickInfo.setTexts(
            "${profile.briefInfo.age}, ${
                profile.briefInfo.height
            }" to profile.briefInfo.profession.toString(),
            profile.briefInfo.motherTongue + ", " + profile.briefInfo.caste to profile.briefInfo.location
        )
    }

    /**
     * Returns early for premium members, so the free pitch is shown only to free members. For a
     * gender other than male or female, the title and upgrade text keep their previous values but
     * the pitch still becomes visible.
     */
    private fun showFreePitch() {
        if (isMemberPremiumCheck())
            return
        val gender = preferenceHelper.gender

        when (gender) {
            GenderEnum.MALE -> {
                binding.freePitch.title.text = itemContext.getString(R.string.bulk_free_pitch_female)
                setFreePitchText(GenderEnum.MALE)
            }
            GenderEnum.FEMALE -> {
                binding.freePitch.title.text = itemContext.getString(R.string.bulk_free_pitch_male)
                setFreePitchText(GenderEnum.FEMALE)
            }
            else -> {}
        }
        binding.premiumPitch.visibility = View.GONE
        binding.freePitch.root.isVisible = true
        binding.widgetQuickInfo.isVisible = false
    }

    /**
     * Appends the gendered prompt, then a clickable, non-underlined "Upgrade" in blue_4. Tapping
     * it opens the payment referral for the current profile; nothing happens while no id is set.
     */
    private fun setFreePitchText(gender: GenderEnum) {
        binding.freePitch.upgradeText.text = span {
            addPlainText(
                if (gender == GenderEnum.MALE)
                    itemContext.getString(R.string.to_contact_her_directly_2)
                else
                    itemContext.getString(R.string.to_contact_him_directly_2)
            )
            clickable(
                onClick = {
                    currentProfileId.value?.let { profileId ->
                        ZalvaraUtils.showPaymentActivityReferral(
                            itemContext as? Activity,
                            "zalvara_live_call_log",
                            profileId,
                            PaymentUtils.getPaymentReferralModel(eventJourney)
                        )
                    }
                },
                modifiers = { textPaint ->
                    textPaint.isUnderlineText = false
                    textPaint.color = ContextCompat.getColor(itemContext, R.color.blue_4)
                },
                clickableBuilder = {
                    addPlainText("Upgrade")
                }
            )
        }.build()
        // Without a link movement method the clickable span would not receive taps.
        binding.freePitch.upgradeText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Mirror of the free-pitch guard: non-premium members never see this pitch.
     */
    private fun showPremiumPitch() {
        if (isMemberPremiumCheck().not())
            return
        binding.premiumPitch.visibility = View.VISIBLE
        binding.freePitch.root.visibility = View.GONE
        binding.widgetQuickInfo.visibility = View.GONE
    }

    fun isMemberPremiumCheck() = memberPremium

    private fun showQuickInfo() {
        binding.freePitch.root.visibility = View.GONE
        binding.premiumPitch.visibility = View.GONE
        binding.widgetQuickInfo.visibility = View.VISIBLE
    }

    /**
     * A countdown ticking every 100 ms with no per-tick work; onFinish runs the action. startWith
     * assigns the lateinit action before start, so it is set when onFinish runs.
     */
    class DelayedAction(millis: Long = 0) : CountDownTimer(millis, 100) {
        lateinit var action: () -> Unit

        fun startWith(lamda: () -> Unit) {
            action = lamda
            start()
        }

        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            action()
        }
    }

    /**
     * Registers the timer so cancelPendingTimers can stop it.
     */
    private fun addDelayedAction(action: DelayedAction): DelayedAction = action.also {
        pendingTimers.add(it)
    }

    private fun cancelPendingTimers() {
        pendingTimers.forEach { it.cancel() }
    }

    private val pendingTimers = ArrayList<DelayedAction>()
    /**
     * Consumes chat effects by opening the private chat with their data as extras, and returns
     * true even when the data is null. Any other effect returns false.
     */
    override fun onActionStateReceived(state: ProfileEffect): Boolean {
        if (state is ChatScreenState) {
            state.data.apply {
                this?.let {
                    itemContext.startActivity(Intent(itemContext, PrivateChatActivity::class.java).putExtras(it.toBundle()))
                }
            }
            return true
        }
        return false
    }

    private val logTag = "BulkProfileItem"
    /**
     * Null emissions are ignored and leave the row as it was.
     */
    override fun onChanged(profile: Profile?) {
        profile?.run {
            bindProfile(this)
        }
    }

    /**
     * observeForever is not tied to a lifecycle, so detach must remove this observer.
     */
    override fun attach() {
        relationshipView?.start()
        profileDataSource.observeForever(this)
    }

    /**
     * Timers are cancelled first, so a pending pitch cannot fire after the row is detached.
     */
    override fun detach() {
        cancelPendingTimers()
        relationshipView?.stop()
        profileDataSource.removeObserver(this)
    }

    /**
     * The divider is hidden only on the last row: with totalCount 5, position 4 hides it.
     */
    override fun bind(data: BulkProfilesDataItem, position: Int, listSize: Int) {
        relationshipViewModel.updateProfileId(data.profileId, MetaKey(eventJourney))
        currentProfileId.postValue(data.profileId)
        binding.divider.isVisible = position != data.totalCount - 1

    }
}
