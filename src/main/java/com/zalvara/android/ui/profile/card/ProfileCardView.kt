/*
 * A ConstraintLayout that draws one profile card and reacts to the LiveData streams of an injected
 * ProfileDetailViewModel. While it is attached, it observes three streams: UI states that bind the
 * profile fully or update only changed parts, commands that swap the photo-request overlay, and
 * one-shot states that open dialogs, menus, tooltips, the album or chat, after which the state is
 * cleared. The host calls setViewModelForRelationship, then initialize with an activity (held
 * weakly) and an event journey, then setProfile, because each step reads fields set by the one
 * before. A relationship view manager built from that activity runs the relationship CTA area and
 * sends states through a channel read by a coroutine started in init.
 */
package com.zalvara.android.ui.profile.card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.transition.Scene
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.profile.menu.ProfileMenu
import com.zalvara.android.model.profile.menu.ProfileOptionsUseCase
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.ui.chat.member_chat.PrivateChatActivity
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestProfileDetailUseCase
import com.zalvara.android.ui.inbox.expiring.expiringDaysLeft
import com.zalvara.android.ui.inbox.expiring.expiringState
import com.zalvara.android.ui.inbox.expiring.setExpiringDataFixed
import com.zalvara.android.ui.inbox.expiring.util.getTooltipTextContent
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.profile.photo_album.AlbumActivity
import com.zalvara.android.ui.relationship.views.ProfileRelationshipViewManager
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import com.zalvara.android.utils.PaymentUtils
import com.zalvara.android.utils.extensions.dpToPx
import com.zalvara.android.utils.extensions.toBundle
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.skydoves.balloon.Balloon
import album.AlbumGamificationFragmentSelector
import q40.CtaUpsell
import databinding.ContainerMaskBinding
import databinding.PhotoRequestBinding
import databinding.PhotoRequestSentBinding
import databinding.ProfileCardViewBinding
import databinding.VisibleToPremiumBinding
import app.di3.InjectorHolder
import journey.EventJourney
import foc.FocUseCase
import dialogs.ProfileOptionsDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import myphotos.MyPhotosIntentSelector
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.AddPhotoFirstState
import app.profile.viewmodel.AlbumGamificationState
import app.profile.viewmodel.ChatScreenState
import app.profile.viewmodel.ClearEffect
import app.profile.viewmodel.DismissCommand
import app.profile.viewmodel.ErrorState2
import app.profile.viewmodel.FullScreenImageState
import app.profile.viewmodel.MaskedLayerState
import app.profile.viewmodel.PhotoComingSoonCommand
import app.profile.viewmodel.PhotoRequestCommand
import app.profile.viewmodel.PhotoRequestSentCommand
import app.profile.viewmodel.PhotoRequestSuccessState
import app.profile.viewmodel.PopupOptionsState
import app.profile.viewmodel.ProfileCommand
import app.profile.viewmodel.ProfileDetailViewModel
import app.profile.viewmodel.ProfileEffect
import app.profile.viewmodel.ProfileOptionsVisibilityState
import app.profile.viewmodel.ProfileState
import app.profile.viewmodel.ProfileUiState
import app.profile.viewmodel.ShowReportMisuseScreen
import app.profile.viewmodel.SetNewProfileUiState
import app.profile.viewmodel.ShowPhotoVisibleOnUpgradeState
import app.profile.viewmodel.ShowWhenIContactState
import app.profile.viewmodel.UpdateProfileUiState
import app.profile.viewmodel.VerificationPopupState
import app.profile.viewmodel.YouAndThemState
import relationship.RelationshipRepository
import app.carousel.state.CtaViewState
import app.carousel.state.ObviTroViewModel
import app.profile.detail.BlockDialogBuilder
import app.profile.detail.OkClickListener
import app.profile.detail.ReportMisuseInput
import tips.RelationshipTipHelper
import extensions.viewScope
import java.lang.ref.WeakReference
import javax.inject.Inject

class ProfileCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Injected in init unless in edit mode; it supplies all three observed streams and receives
     * menu actions, data-binding clicks and the block action.
     */
    @Inject
    lateinit var viewModel: ProfileDetailViewModel

    lateinit var repo: RelationshipRepository

    /**
     * Built only while an activity reference is present, either by setupRelationshipView or by
     * setViewModelForRelationship; isInitialized checks guard every use except stop().
     */
    lateinit var relationshipViewManager: RelationshipSceneBase

    @Inject
    lateinit var focUsecase: FocUseCase

    @Inject
    lateinit var expiringInterestProfileDetailsUseCase: ExpiringInterestProfileDetailUseCase

    /**
     * Last photo-request command that was applied; a new command that equals it is skipped, so a
     * repeated emission does not re-inflate the overlay.
     */
    private var ctaState: ProfileCommand? = null

    /**
     * Supplies the intent for startMyPhotosActivity.
     */
    lateinit var myPhotosIntentSelector: MyPhotosIntentSelector

    /**
     * Gets the first chance at every ProfileEffect, and a true return stops this view's own
     * handling; it is also handed to each relationship view manager when that manager is built, so
     * changing it later does not reach a manager that already exists.
     */
    var profileCardActionListener: ActionStateListener<ProfileEffect>? = null

    /**
     * Default Channel() has no buffer, so each send from the relationship view manager waits until
     * the init coroutine takes the value.
     */
    private val ctaChannel = Channel<CtaViewState>()

    /**
     * Set only by setProfile; menus, dialogs and overlays read it, so events that use it before
     * setProfile throw UninitializedPropertyAccessException.
     */
    lateinit var currentProfile: Profile

    lateinit var binding: ProfileCardViewBinding

    /**
     * Set by setViewModelForRelationship; setupRelationshipView, the cancel/remind/decline menu
     * actions and setProfile all read it.
     */
    lateinit var relationshipViewModel: ObviTroViewModel

    @Inject
    lateinit var preferenceHelper: AppPreferenceHelper

    /**
     * Passed unchanged, together with caseATwoCtaPremium, to every relationship view manager built
     * here.
     */
    @Inject
    lateinit var whatsappCtaExperiment: ExperimentBucket

    @Inject
    lateinit var caseATwoCtaPremium: ExperimentBucket

    /**
     * Read each time the manager reports a response, so it can be set after the manager is built.
     */
    var relationshipActionListener: ActionStateListener<Resource<ActionResponse>>? = null

    /**
     * Set by initialize; openPrivateChat, openAlbum and setProfile read it, so they need
     * initialize to have run first.
     */
    lateinit var eventJourney: EventJourney

    /**
     * Every use goes through get() and does nothing when the reference was never set or the
     * activity has been collected.
     */
    private var activityRef: WeakReference<Activity>? = null

    @Inject
    lateinit var albumGamificationFragmentSelector: AlbumGamificationFragmentSelector

    /**
     * The observers are kept in fields so that onDetachedFromWindow can remove the same instances;
     * observeForever ignores lifecycles, so this removal is the only way they stop.
     */
    private val ctaViewChangeObserver =
        Observer<ProfileUiState?> {
            onViewStateChanged(it)
        }

    private val relationshipObserver = Observer<ProfileCommand?> {
        onCtaStateChanged(it)
    }

    /**
     * Each matched command fills flPhotoRequest through a Scene; DismissCommand empties it
     * instead.
     */
    private fun onCtaStateChanged(it: ProfileCommand?) {
        if(it==null || it==ctaState){
            return
        }
        when(it) {
            is PhotoRequestCommand -> showPhotoNotAdded(it.isMale)
            is ShowWhenIContactState -> showPhotoRequestPending(it.isMale)
            is ShowPhotoVisibleOnUpgradeState -> showVisibleToPremium(it.isMale, it.data)
            is PhotoComingSoonCommand -> showPhotoComingSoon(it.isMale)
            is PhotoRequestSentCommand -> showPhotoRequestSent(it.isMale)
            // Matched by equality rather than by type.
            DismissCommand -> clearPhotoRequestView()
            else -> {}
        }
        // Recorded even for commands that no branch matches, so the same command sent next is
        // skipped too.
        ctaState = it
    }

    private val profileObserver = Observer<ProfileState?> {
        onProfileActionChanged(it)
    }

    /**
     * A null value is ignored; clearing after handling stops the same state from being handled
     * again.
     */
    private fun onProfileActionChanged(it: ProfileState?) {
        it?.let {
            handleProfileAction(it)
            // Reset the effect once it has been handled
            viewModel.clearState()
        }
    }

    /**
     * Only ProfileEffect instances are offered to the listener; other states go straight to the
     * when, and unmatched states do nothing.
     */
    private fun handleProfileAction(it: ProfileState) {
        //allow custom view to behave like listener
        if (it is ProfileEffect && profileCardActionListener?.onActionStateReceived(it) == true){
            return
        }
        // ErrorState2 and AddPhotoFirstState may have null titles, which become an empty string in
        // the dialog.
        when(it){
            is YouAndThemState -> showInfoSheet(it.gender, it.matches)
            is VerificationPopupState -> showVerificationTooltip(it.proofs)
            is FullScreenImageState -> openAlbum(it.images)
            is AlbumGamificationState -> showAlbumGamification(it.images)
            is PopupOptionsState -> showOptionsMenu(it.options)
            is MaskedLayerState -> showMaskView(it.data)
            is ProfileOptionsVisibilityState -> updateOptionsVisibility(it.available)
            is ErrorState2 -> showAlertDialog(it.title.orEmpty(), it.msg)
            is PhotoRequestSuccessState -> showAlertDialog(it.title, it.msg)
            is ClearEffect -> clearMaskView()
            is ChatScreenState -> openPrivateChat(it.data)
            is AddPhotoFirstState -> showConfirmDialog(it.title.orEmpty(), it.msg, it.data)
            else -> {}
        }
    }

    /**
     * Set by the host; updateOptionsVisibility combines it with the view model's flag, so it must
     * be set before that state arrives.
     */
    var optionsIconAvailable = true

    /**
     * Five action keys are handled here or by the relationship view model; any other key goes to
     * viewModel.performAction. "report" goes through dispatchRelationshipAction and "block" first
     * asks for confirmation.
     */
    private fun handleMenuAction(it: String) {
        when (it) {
            "cancel" -> relationshipViewModel.cancelInvite()
            "remind" -> relationshipViewModel.remind()
            "report" -> dispatchRelationshipAction(
                BlockDialogBuilder.getReportMisuseParams(
                    ReportMisuseInput(
                        currentProfile.basic.displayName
                    )
                )
            )
            "block" -> showBlockConfirmation()
            "decline" -> relationshipViewModel.declineInvite()
            else -> viewModel.performAction(it)
        }
    }

    /**
     * Does nothing without a live activity; the bundle becomes the intent's extras.
     */
    private fun startMyPhotosActivity(bundle: Bundle){
        activityRef?.get()?.let {
            it.startActivity(myPhotosIntentSelector.createIntent(it).apply {
                putExtras(bundle)
            })
        }
    }

    /**
     * The map becomes the extras, plus a payment referral under "payment_referral" built from
     * eventJourney.
     */
    private fun openPrivateChat(map: Map<String, Any>) {
        context.startActivity(Intent(context, PrivateChatActivity::class.java).apply {
            putExtras(
                map.toBundle().apply {
                    putParcelable(
                        "payment_referral",
                        PaymentUtils.getPaymentReferralModel(eventJourney)
                    )
                }
            )
        })
    }

    init {
        inflateBinding()
        injectDependencies()
        val scope = viewScope()
        // Main.immediate fades the CTA in on the main thread, without an extra dispatch when
        // the sender is already on it. The loop ends when ctaChannel is closed or the view scope
        // is cancelled.
        scope.launch(Dispatchers.Main.immediate){
            for (state in ctaChannel){
                CtaUpsell.handleCtaViewState(binding.relationshipView)
            }
        }
    }

    /**
     * Emptying the container as well as hiding it means the next showMaskView starts from an empty
     * container.
     */
    private fun clearMaskView(){
        binding.flContainerMask.removeAllViews()
        binding.flContainerMask.visibility = View.GONE
    }

    /**
     * Same for the photo-request container, which all photo overlays share.
     */
    private fun clearPhotoRequestView(){
        binding.flPhotoRequest.removeAllViews()
        binding.flPhotoRequest.visibility = View.GONE
    }

    /**
     * Does nothing without an activity; it reads relationshipViewModel, so
     * setViewModelForRelationship must run first when an activity is present. The manager is built
     * here but only started by startRelationshipManager.
     */
    private fun setupRelationshipView() {
        activityRef?.get()?.let {
            relationshipViewManager =
                ProfileRelationshipViewManager(it,
                    relationshipViewModel,
                    getGender(),
                    whatsappCtaExperiment,
                    caseATwoCtaPremium,
                    viewScope(),
                    ctaChannel,
                    focUsecase,
                    profileCardActionListener)
            binding.relationshipView.setupWithManager(relationshipViewManager)
            relationshipViewManager.setActionResponseListener {
                relationshipActionListener?.onActionStateReceived(it)
            }
        }
    }

    private fun injectDependencies() {
        if(!isInEditMode)
            InjectorHolder.injector.inject(this)
    }

    /**
     * attachToParent is true, so the inflated layout becomes a child of this ConstraintLayout.
     */
    private fun inflateBinding() {
        binding = ProfileCardViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Cancel only closes the dialog; the add-photo button opens the my-photos screen with data as
     * its extras.
     */
    private fun showConfirmDialog(title: String, msg: String, data: Map<String, Any>) {
        AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(context.getString(R.string.cta_event_cancel), null)
                .setPositiveButton(context.getString(R.string.cta_event_add_photo)) { _, _ -> startMyPhotosActivity(data.toBundle()) }
                .show()
    }

    /**
     * The intent is always built, but starting it and the scale-in transition both need a live
     * activity; the album opens on tab 0.
     */
    private fun openAlbum(images: List<String>) {
        val miniData = currentProfile.toMiniData()
        val intent = Intent(context, AlbumActivity::class.java).apply {
            putExtra("Image_array", images.toTypedArray())
            putExtra("event_loc", eventJourney.loc)
            putExtra("cardMiniData", miniData)
            putExtra("tabSelectedCount", 0)

            BaseFragment.putEventJourney(this, eventJourney)
        }
        activityRef?.get()?.startActivity(intent)
        activityRef?.get()?.overridePendingTransition(
            R.anim.animate_scale_in_fade_in,
            android.R.anim.fade_out
        )
    }

    /**
     * Needs an AppCompatActivity for its supportFragmentManager, otherwise nothing is shown;
     * displayName is used when firstName is null.
     */
    private fun showAlbumGamification(images: List<String>) {
        activityRef?.get()?.let {
            if (it is AppCompatActivity) {
                albumGamificationFragmentSelector.showFragment(
                    it.supportFragmentManager,
                    currentProfile.basic.firstName ?: currentProfile.basic.displayName,
                    images
                )
            }
        }
    }

    /**
     * A single OK button closes the dialog.
     */
    private fun showAlertDialog(title: String, msg: String){
        AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton("OK", null)
                .show()
    }

    /**
     * If the dialog's checkbox is ticked on confirm, the report-misuse path runs, which only acts
     * through profileCardActionListener. If it is not ticked, a "block" action with block params
     * goes to the view model.
     */
    private fun showBlockConfirmation() {
        val profile = currentProfile
        val listener: OkClickListener = object : OkClickListener() {
            override fun onConfirm(isChecked: Boolean) {
                if (isChecked) {
                    dispatchRelationshipAction(
                        BlockDialogBuilder.getBlockParams(
                            ReportMisuseInput(
                                currentProfile.basic.displayName
                            )
                        )
                    )
                } else {
                    viewModel.dispatchAction("block",
                        BlockDialogBuilder.getBlockParams(
                            ReportMisuseInput(
                                profile.basic.displayName
                            )
                        ).toMutableMap(), false, "")
                }
            }
        }
        // The dialog is shown only while the activity is alive.
        activityRef?.get()?.let {
            BlockDialogBuilder.createBlockDialog(it, null, listener).show()
        }
    }

    /**
     * Inflates a fresh mask on each call; Scene.enter removes the container's current children and
     * adds this root, so masks never stack.
     */
    private fun showMaskView(data: Map<String, String>) {
        binding.flContainerMask.visibility = View.VISIBLE
        val maskBinding = ContainerMaskBinding.inflate(LayoutInflater.from(context), binding.flContainerMask, false)
        maskBinding.setViewModel(viewModel)
        maskBinding.setData(data)
        maskBinding.root.setOnClickListener { onMaskClicked(maskBinding, it) }
        val scene = Scene(binding.flContainerMask, maskBinding.root)
        scene.enter()
    }

    /**
     * Shows the inner viewMask; nothing here hides it again.
     */
    private fun onMaskClicked(maskView: ContainerMaskBinding, v: View?) {
        maskView.viewMask.visibility = View.VISIBLE
    }

    /**
     * This and the next three methods each inflate a new overlay into flPhotoRequest, and
     * Scene.enter replaces whatever overlay was there.
     */
    private fun showPhotoComingSoon(isMale: Boolean) {
        binding.flPhotoRequest.visibility = View.VISIBLE
        val photoRequestBinding = PhotoRequestBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)
        photoRequestBinding.setIsMale(isMale)
        photoRequestBinding.setMessage(context.getString(R.string.photo_coming_soon))
        val scene = Scene(binding.flPhotoRequest, photoRequestBinding.root)
        scene.enter()
    }

    /**
     * The only overlay that shows requestPhotoButton and binds the view model, so the request
     * click is handled there.
     */
    private fun showPhotoNotAdded(isMale: Boolean) {
        binding.flPhotoRequest.visibility = View.VISIBLE
        val photoRequestBinding = PhotoRequestBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)
        photoRequestBinding.setIsMale(isMale)
        photoRequestBinding.setMessage(context.getString(R.string.photo_not_added))
        photoRequestBinding.requestPhotoButton.visibility = View.VISIBLE
        photoRequestBinding.setViewModel(viewModel)
        val scene = Scene(binding.flPhotoRequest, photoRequestBinding.root)
        scene.enter()
    }

    /**
     * isMale picks the resource: true gives the "him" string, false the "her" string.
     */
    private fun showPhotoRequestSent(isMale: Boolean){
        binding.flPhotoRequest.visibility = View.VISIBLE
        val photoRequestBinding = PhotoRequestBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)
        photoRequestBinding.setIsMale(isMale)
        photoRequestBinding.setMessage(if (isMale) context.getString(R.string.you_sent_him_photo_request) else context.getString(
            R.string.you_sent_her_photo_request))
        val scene = Scene(binding.flPhotoRequest, photoRequestBinding.root)
        scene.enter()
    }

    /**
     * The message is formatted with the profile's displayName, so setProfile must have run.
     */
    private fun showPhotoRequestPending(isMale: Boolean) {
        binding.flPhotoRequest.visibility = View.VISIBLE
        val requestSentBinding = PhotoRequestSentBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)
        if (isMale){
            requestSentBinding.setMessage(context.getString(R.string.you_sent_her_photo_request_his, currentProfile.basic.displayName))
        }else{
            requestSentBinding.setMessage(context.getString(R.string.you_sent_her_photo_request_her, currentProfile.basic.displayName))
        }
        val scene = Scene(binding.flPhotoRequest, requestSentBinding.root)
        scene.enter()
    }

    /**
     * The view model and the data map are bound so that the overlay's own controls can act on
     * them.
     */
    private fun showVisibleToPremium(isMale: Boolean, data: Map<String, String>){
        binding.flPhotoRequest.visibility = View.VISIBLE
        val premiumBinding =
            VisibleToPremiumBinding.inflate(
                LayoutInflater.from(context),
                binding.flPhotoRequest,
                false)
        if (isMale){
            premiumBinding.setMessage(context.getString(R.string.visible_to_premium_matches_his, currentProfile.basic.displayName))
        }else{
            premiumBinding.setMessage(context.getString(R.string.visible_to_premium_matches_her, currentProfile.basic.displayName))
        }
        premiumBinding.setViewModel(viewModel)
        premiumBinding.setArguments(data)
        val scene = Scene(binding.flPhotoRequest, premiumBinding.root)
        scene.enter()
    }

    /**
     * Items are added by display text only, with no ids, so a click is matched back by text.
     */
    private fun showOptionsMenu(list: List<ProfileMenu>) {
        val menu = PopupMenu(context, binding.optionsIcon)
        list.forEach {
            menu.menu.add(it.displayText)
        }
        menu.setOnMenuItemClickListener { onOptionMenuItemClick(list, it) }
        menu.show()
    }

    /**
     * Finds the clicked title among the display texts; if two options share a text, the first
     * one's action runs. Returning true marks the click as consumed.
     */
    private fun onOptionMenuItemClick(options: List<ProfileMenu>, item: MenuItem): Boolean {
        val list = options.map { it.displayText }
        val action = options[list.indexOf(item.title)].action
        handleMenuAction(action)
        return true
    }

    private fun dispatchRelationshipAction(param: Map<String, String>) {
        // ShowReportMisuseScreen has no branch in handleProfileAction, so it only takes effect when
        // profileCardActionListener handles it.
        handleProfileAction(ShowReportMisuseScreen(currentProfile.id, param))
    }

    /**
     * zip pairs the four fixed row ids with the proofs. For example, 2 proofs fill and show rows 1
     * and 2 and leave rows 3 and 4 as laid out; proofs beyond four are dropped.
     */
    private fun showVerificationTooltip(proofs: List<String>) {
        val balloon = BalloonUtils.getCustomListBalloonForVerificationTop(context)
        listOf(R.id.tv_verification1, R.id.tv_verification2, R.id.tv_verification3, R.id.tv_verification4).zip(proofs).forEach { (id, proof) ->
            balloon.getContentView().findViewById<TextView>(id).apply { text = proof; visibility = View.VISIBLE }
        }
        // The balloon is placed above the verification icon.
        balloon.showAlignTop(binding.verificationIcon)
        BalloonUtils.handleToolTipDismiss(context, balloon)
    }

    private fun showInfoSheet(gender: String, matches: List<String>){
        ProfileOptionsDialog(context, gender, matches).show()
    }

    /**
     * Compares ignoring case; any other value, including an empty one, gives FEMALE.
     */
    private fun getGender(): GenderEnum {
        return if (preferenceHelper.memberInfo.gender.lowercase() == GenderEnum.MALE.toString().lowercase()) {
            GenderEnum.MALE
        } else {
            GenderEnum.FEMALE
        }
    }

    /**
     * The text view is looked up inside the balloon's content view by id.
     */
    private fun setTooltipText(context: Context, balloon: Balloon, profile: Profile) {
        // Set the tooltip text
        (balloon.getContentView().findViewById<View>(R.id.tooltip_txt) as TextView).text =
        getTooltipTextContent(context, profile)
    }

    /**
     * Full bind for a new profile. justJoined, the FOC state and the expiring tag are set only
     * here and not by updateChangedFields.
     */
    private fun setVariables(profile: Profile) {
        binding.setVerification(profile.verification)
        binding.setBasic(profile.basic)
        binding.setChatDetails(profile.chatDetails)
        binding.setBriefInfo(profile.briefInfo)
        binding.setAccount(profile.account)
        binding.setPhotoDetails(profile.photoDetails)
        binding.setJustJoined(profile.relationshipActions.just_joined)
        binding.setFocState(FocUseCase.getFocState(focUsecase, profile.relationshipActions))
        updateExpiringTag(profile, viewModel.canShowTag())
    }

    private fun bindViewModel() {
        binding.setViewModel(viewModel)
        setupRelationshipView()
    }

    /**
     * Called on attach and after setViewModelForRelationship; does nothing until a manager exists.
     */
    private fun startRelationshipManager(){
        if(::relationshipViewManager.isInitialized){
            relationshipViewManager.start()
        }
    }

    /**
     * Each group is rebound only when != (equals) reports a change; photoDetails is always
     * rebound.
     */
    private fun updateChangedFields(prev: Profile, new: Profile) {
        if (prev.verification != new.verification) {
            binding.setVerification(new.verification)
        }

        if (prev.basic != new.basic) {
            binding.setBasic(new.basic)
        }

        if (prev.chatDetails != new.chatDetails) {
            binding.setChatDetails(new.chatDetails)
        }

        if (prev.briefInfo != new.briefInfo) {
            binding.setBriefInfo(new.briefInfo)
        }

        if (prev.account != new.account) {
            binding.setAccount(new.account)
        }

        binding.setPhotoDetails(new.photoDetails)
    }

    /**
     * The tag shows only when the account is not hidden, shouldUpdate is true and the status
     * equals one of three lowercased enum names. For example, "profile_contacted" matches
     * PROFILE_CONTACTED, but "PROFILE_CONTACTED" does not, because the status itself is not
     * lowercased.
     */
    private fun updateExpiringTag(profile: Profile, shouldUpdate: Boolean) {
        val contactedFilter = RelationshipStatus.PROFILE_FILTERED.name.lowercase()
        val status = profile.relationshipActions.contactStatus

        val addedToSavedBadge = status == RelationshipStatus.PROFILE_CONTACTED.name.lowercase() || status == RelationshipStatus.PROFILE_FILTERED_CONTACTED.name.lowercase() || status == contactedFilter

        if (profile.account.hidden || !shouldUpdate || !addedToSavedBadge)
            binding.expiringTagView.setTagVisibility(View.GONE)
        else {

            val daysLeft = profile.expiringDaysLeft
            binding.expiringTagView.setTagVisibility(View.VISIBLE)

            // The callback given to setExpiringDataFixed shows the coach mark 10 ms after it is
            // called.
            binding.expiringTagView.setExpiringDataFixed(profile.expiringState, daysLeft) {
                this.postDelayed({ showCoachMark(this, profile) }, 10)
            }

            // It also shows the coach mark by itself after 600 ms when the use case allows it and
            // at least zero days are left.
            if (expiringInterestProfileDetailsUseCase.canShowCoachMarkForProfileDetail(profile) && daysLeft >= 0) {
                this.postDelayed({ showCoachMark(this, profile) }, 600)
            }
        }
    }

    /**
     * A new balloon is built on each call and aligned above the expiring tag; its text is set
     * after it is shown.
     */
    private fun showCoachMark(view: ProfileCardView, profile: Profile) {

        val context = view.context
        val balloon = BalloonUtils.getCustomBalloonForExpiringProfileCardV2(context)

        balloon.showAlignTop(
            view.binding.expiringTagView
        )

        setTooltipText(context, balloon, profile)

        // add click listener to button inside the balloon layout
        val closeBtn = balloon.getContentView().findViewById<Button>(R.id.textView_got_it)
        // The "got it" button closes this balloon.
        closeBtn.setOnClickListener { view: View ->
            dismissBalloon(balloon, view)
        }
    }

    private fun dismissBalloon(balloon: Balloon, view: View?) {
        balloon.dismiss()
    }

    /**
     * [activity] is used to show dialogs and screens and to build the relationship view manager.
     * [tipHelper] is passed on to the card's binding.
     * */
    fun initialize(activity: Activity?,
                   tipHelper: RelationshipTipHelper? = null,
                   eventJourney: EventJourney){
        binding.setTipHelper(tipHelper)
        // A null activity leaves any earlier reference in place.
        activity?.let {
            activityRef = WeakReference(it)
        }
        // Builds the relationship view manager when an activity is known.
        bindViewModel()
        viewModel.eventJourney = eventJourney
        this.eventJourney = eventJourney
        // Needed when the manager already existed before this call; a manager built later gets the
        // journey in setViewModelForRelationship.
        if(::relationshipViewManager.isInitialized){
            relationshipViewManager.initEventJourney(eventJourney)
        }
    }

    /**
     * INVISIBLE keeps the icon's space in the layout. For example, with available true and show
     * false the icon is hidden; with both false it is hidden and its top margin becomes 22 dp.
     */
    fun updateOptionsVisibility(bShowOptionsMenu: Boolean) {
        binding.optionsIcon.visibility = if(optionsIconAvailable && bShowOptionsMenu) View.VISIBLE else View.INVISIBLE
        if(!optionsIconAvailable && !bShowOptionsMenu) {
            val params = binding.optionsIcon.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = dpToPx(22f)
            binding.optionsIcon.layoutParams = params
        }
    }

    /**
     * observeForever delivers the current value of each stream, if there is one, right away; the
     * manager is started on every attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModel.state.observeForever(ctaViewChangeObserver)
        viewModel.eventLiveData.observeForever(relationshipObserver)
        viewModel.stateLiveData.observeForever(profileObserver)
        startRelationshipManager()
    }

    /**
     * stop() throws UninitializedPropertyAccessException if no manager was ever built; the catch
     * covers that case.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel.state.removeObserver(ctaViewChangeObserver)
        viewModel.eventLiveData.removeObserver(relationshipObserver)
        viewModel.stateLiveData.removeObserver(profileObserver)
        try{
            relationshipViewManager.stop()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * The star-projected payloads are cast to Profile; other UI state types are ignored.
     */
    private fun onViewStateChanged(it: ProfileUiState?) {
        if (it == null) return
        if (it is SetNewProfileUiState<*>) {
            setVariables(it.profile as Profile)
        } else if (it is UpdateProfileUiState<*>) {
            updateChangedFields(it.oldProfile as Profile, it.profile as Profile)
        }
    }

    /**
     * Changes the existing layoutParams, so the view must already have them from its parent.
     */
    fun setImageHeight(height: Int) {
        layoutParams.height = height
    }

    /**
     * Forwards the mode to the view model, which decides which options the menu offers.
     */
    fun setOptionMenuMode(optionMode: ProfileOptionsUseCase.OptionMode){
        viewModel.setOptionMode(optionMode)
    }

    /**
     * Needs relationshipViewModel and eventJourney to be set already; the MetaKey is built from
     * the journey.
     */
    fun setProfile(profile: Profile) {
        currentProfile = profile
        viewModel.onProfileLoaded(profile)
        relationshipViewModel.updateProfileId(profile.id, MetaKey(eventJourney))
    }

    /**
     * When an activity is known, a new manager replaces any earlier one; otherwise any earlier
     * manager is reused.
     */
    fun setViewModelForRelationship(relationshipViewModel: ObviTroViewModel) {
        this.relationshipViewModel = relationshipViewModel
        activityRef?.get()?.let {
            relationshipViewManager =
                ProfileRelationshipViewManager(
                    it,
                    relationshipViewModel,
                    getGender(),
                    whatsappCtaExperiment,
                    caseATwoCtaPremium,
                    viewScope(),
                    ctaChannel,
                    focUsecase,
                    profileCardActionListener
                ).apply {
                    setActionResponseListener {
                        relationshipActionListener?.onActionStateReceived(it)
                    }
                }
        }

        // With no activity and no earlier manager this stops here, and initialize builds the
        // manager later.
        if(!::relationshipViewManager.isInitialized) return
        if(::eventJourney.isInitialized){
            relationshipViewManager.initEventJourney(eventJourney)
        }
        // The CTA view is wired to the manager, which is started at once.
        binding.relationshipView.setupWithManager(relationshipViewManager)
        startRelationshipManager()
    }

    /**
     * Removes the drawable from the profile image.
     */
    fun clearImage() {
        binding.profileImage.setImageDrawable(null)
    }

}
