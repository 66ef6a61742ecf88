/*
 * Shows the contact details of one profile inside a dialog by observing states from
 * ViewContactViewModel and swapping the content of a single root container between a loading scene
 * and a detail scene. Success states bind the contact fields. ErrorState short codes are turned
 * into an error-label LiveData whose first non-null value opens an alert, and closing that alert
 * also closes this dialog. newInstance must build the fragment so onCreate can read the profile id
 * and meta key before injection. onCreateView stores the root that every scene needs, so the fetch
 * starts only in onViewCreated. On dismissal, an optional caller callback learns whether the
 * number was shown.
 */
package com.zalvara.android.ui.view_contact

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.Scene
import androidx.transition.TransitionManager
import bindings.DialogViewContactDetailBinding
import bindings.DialogViewContactLoadingBinding
import app.di3.InjectorHolder
import app.tracking.AnalyticsTracker
import com.patelshaadi.android.R
import com.zalvara.android.data.Dao.ErrorLabelMapping
import com.zalvara.android.data.network.models.ViewContactSOA.Status.MessageShortCodes
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.view_contact.ViewContactUseCase.ContactInformation
import com.zalvara.android.model.view_contact.ViewContactUseCase.GeneralInformation
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.utils.DialogUtils2
import com.zalvara.android.utils.ZalvaraUtils
import javax.inject.Inject
import viewcontact.Failed
import viewcontact.Loading
import viewcontact.ErrorState
import viewcontact.Success
import viewcontact.ViewContactState
import viewcontact.ViewContactViewModel

class ViewContactDialogFragment : DialogFragment() {

    /**
     * Filled by InjectorHolder in onCreate. In this class it is used only by trackWhatsappEvent.
     */
    @Inject
    lateinit var tracker: AnalyticsTracker

    /**
     * Needed by the lazy viewModel. Injection in onCreate runs before onViewCreated first reads
     * viewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set in onCreateView and used as the parent and scene root for both the loading layout and
     * the detail layout. Reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRootView: View
    /**
     * Left uninitialized when the fragment has no arguments, which is why trackWhatsappEvent
     * checks isInitialized before using it.
     */
    lateinit var mMetaKey: MetaKey

    private lateinit var mProfileId: String

    /**
     * Becomes true only when a Success state has VISIBLE visibility. onDismiss reports it to
     * isViewedLamda and then clears it.
     */
    private var contactVisible = false
    /**
     * Together with isCurrentPremiumUser, this decides what bindFreeLabel shows. Both default to
     * false when no arguments are supplied.
     */
    private var isExclusiveUser = false
    private var isCurrentPremiumUser = false

    /**
     * Replaced by each error lookup. The remove helpers always detach from the most recently
     * assigned LiveData.
     */
    lateinit var errorMappingObservable: LiveData<ErrorLabelMapping>

    /**
     * Created on first access and scoped to this fragment, so the same ViewModel instance serves
     * the fetch, the retry checks and the text sending.
     */
    val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ViewContactViewModel::class.java]
    }

    private val resultObserver = Observer<ViewContactState> { result ->
        when (result) {
            // Each Loading state rebuilds the loading scene.
            Loading -> showLoading()
            // Failed prints, shows a short message and closes this dialog.
            Failed -> {
                print("ViewContact: Failed")
                context?.let { Toast.makeText(it, "Could not load contact details.", Toast.LENGTH_SHORT).show() }
                dismiss()
            }
            is ErrorState -> handleMessageShortCode(result.messageShortCode)
            is Success -> {
                // This is computed before binding, so a dismissal triggered from the detail
                // buttons already reports the correct value.
                contactVisible =
                    result.contactInformation.visibilityType == ContactInformation.VisibilityType.VISIBLE
                bindContactInformation(result.contactInformation, result.generalInformation)
            }
        }
    }

    /**
     * Shows a single-button alert for an error label and then removes itself, so later emissions
     * from the same LiveData open no further alert. A null label is skipped and keeps the observer
     * attached. A missing header becomes an empty title.
     */
    private val defaultErrorObserver = Observer<ErrorLabelMapping> {
        if (it == null) return@Observer
        context?.let { nnnContext ->
            val header = it.header ?: ""
            // The positive button closes the alert and this fragment. The dismiss listener also
            // closes the fragment when the alert is closed some other way.
            DialogUtils2.createDialog(nnnContext, header, it.message!!, positiveListener = createDismissListener()).let { alert ->
                attachDismissListener(alert)
                alert.show()
            }
        }
        // This runs even when there is no context, so the label is consumed without being shown.
        removeDefaultObserver()
    }

    /**
     * Works like defaultErrorObserver, but the alert gets a second button whose positive action
     * sends a verification request before the alert goes away.
     */
    private val retryErrorObserver = Observer<ErrorLabelMapping> {
        if (it == null) return@Observer
        context?.let { nnnContext ->
            val header = it.header ?: ""
            DialogUtils2.createBinaryDialog(nnnContext,
                    header, it.message!!,
                    "Send Request",
                    positiveListener = { _ ->
                        triggerVerificationRequest()
                        createDismissListener()
                    }).let { alert ->

                attachDismissListener(alert)
                alert.show() }
        }
        removeRetryObserver()
    }

    /**
     * This optional callback is set by the host through setIsViewed. onDismiss calls it only when
     * it has been set.
     */
    lateinit var isViewedLamda: (Boolean) -> Unit

    fun setIsViewed(isViewed: (Boolean) -> Unit) {
        this.isViewedLamda = isViewed
    }

    /**
     * Optional, and called from triggerVerificationRequest only once it has been initialized.
     */
    lateinit var verficationRequestSentLamda: () -> Unit

    fun setVerificationRequestSent(event: () -> Unit) {
        this.verficationRequestSentLamda = event
    }


    /**
     * The two not-verified short codes may offer a retry. Every other code shows the plain error
     * alert. Nothing happens when the fragment has no context.
     */
    private fun handleMessageShortCode(messageShortCode: MessageShortCodes) {
        context?.let { nnnContext ->
            when (messageShortCode) {
                MessageShortCodes.CONTACT_DETAIL_NOT_VERIFIED_REQUEST,
                MessageShortCodes.CD_CONTACT_DETAIL_NOT_VERIFIED_REQUEST -> observeRetryError(messageShortCode)

                else -> observeErrorMapping(messageShortCode)
            }
        }
    }

    /**
     * Inflates the detail layout against mRootView without attaching it, fills every field group,
     * and then makes it the active scene. bindVisibility runs last and decides which of the phone
     * groups shows.
     */
    private fun bindContactInformation(contactInformation: ContactInformation, generalInformation: GeneralInformation) {
        context?.let { nnnContext ->
            val binding = DialogViewContactDetailBinding
                    .inflate(LayoutInflater.from(nnnContext), mRootView as ViewGroup, false)
            val emailGroup = binding.layoutViewContactGroupEmail
            val contactPersonGroup = binding.layoutViewContactGroupContactPerson
            val convenientTimeGroup = binding.layoutViewContactGroupConvenientTime
            val availableContactStatusGroup = binding.layoutViewContactGroupContactsAvailable
            val telephoneGroup = binding.layoutViewContactGroupTelephone
            val contactAllGroup = binding.groupContactAll
            val messageOnlyGroup = binding.groupMessageOnly
            bindFreeLabel(binding, contactInformation)
            bindEmail(generalInformation, emailGroup, binding)
            bindContactPerson(generalInformation, contactPersonGroup, binding)
            bindConvenientTime(generalInformation, convenientTimeGroup, binding)
            bindAvailableContactStatus(generalInformation, availableContactStatusGroup, binding)
            bindTelephone(contactInformation, telephoneGroup, binding)
            bindTextMessageButton(binding, generalInformation, contactInformation)
            bindVisibility(contactInformation, messageOnlyGroup, contactAllGroup, binding)

            binding.dismissButton.setOnClickListener { dismiss() }

            // Going to the scene replaces the children of mRootView, such as the loading layout,
            // with the detail root and uses the default transition.
            createScene(binding).also { transitionTo(it) }
        }
    }

    private fun transitionTo(scene: Scene) = TransitionManager.go(scene)

    /**
     * With Kotlin's Map plus, keys from eventJourney.asMap() override the two fixed entries. If
     * the journey map contains "event_type", its value replaces "whatsapp".
     */
    private fun trackWhatsappEvent() {
        if (::mMetaKey.isInitialized) {
            val params = mapOf("profile_id" to mProfileId, "event_type" to "whatsapp") + mMetaKey.eventJourney.asMap()
            tracker.track(params)
        }
    }

    private fun createScene(binding: ViewDataBinding) = Scene(mRootView as ViewGroup, binding.root)

    /**
     * Returns a listener that first closes the alert that was clicked and then this fragment.
     */
    private fun createDismissListener() = { dialogInterface: DialogInterface ->
        dialogInterface.dismiss()
        dismiss()
    }

    /**
     * The row group shows only when the contact person text is non-empty, so "" hides it. The
     * email, time and status helpers below follow the same rule for their own values.
     */
    private fun bindContactPerson(generalInformation: GeneralInformation, group: Group, binding: DialogViewContactDetailBinding) {
        generalInformation.contactPerson.run {
            group.visibility = visibilityFor(this)
            binding.contactPerson = this
        }
    }

    private fun bindAvailableContactStatus(generalInformation: GeneralInformation, group: Group, binding: DialogViewContactDetailBinding) {
        generalInformation.availableContactStat.run {
            group.visibility = visibilityFor(this)
            binding.availableContactStatus = this
        }
    }

    private fun bindConvenientTime(generalInformation: GeneralInformation, group: Group, binding: DialogViewContactDetailBinding) {
        generalInformation.convenientTime.run {
            group.visibility = visibilityFor(this)
            binding.convenientTime = this
        }
    }

    private fun bindEmail(generalInformation: GeneralInformation, group: Group, binding: DialogViewContactDetailBinding) {
        generalInformation.email.run {
            group.visibility = visibilityFor(this)
            binding.email = this
        }
    }

    /**
     * When the user is not exclusive, the label is left as the layout defines it. An exclusive
     * premium user whose view deducts a contact has the label hidden. An exclusive premium user
     * with no deduction sees the premium text. Every other exclusive user sees the formatted
     * membership text.
     */
    private fun bindFreeLabel(binding: DialogViewContactDetailBinding, contactInformation: ContactInformation) {
        if (isExclusiveUser) {
            binding.freeLabel.visibility = View.VISIBLE
            if (isCurrentPremiumUser && contactInformation.contactDeduction) {
                binding.freeLabel.visibility = View.GONE
            } else if (isCurrentPremiumUser && !contactInformation.contactDeduction) {
                binding.freeLabel.text = resources.getString(R.string.cta_event_view_contact_free_label_premium)
            } else {
                // The format takes two arguments: the membership name and a gender suffix. Any
                // gender other than MALE gets the female suffix.
                binding.freeLabel.text = java.lang.String.format(resources.getString(R.string.cta_event_view_contact_free_label_pre1),
                        contactInformation.membershipName,
                        if (contactInformation.gender == GenderEnum.MALE) resources.getString(R.string.cta_event_view_contact_free_label_post_male) else resources.getString(R.string.cta_event_view_contact_free_label_post_female))
            }
        }
    }

    /**
     * The field is assigned before observing, so removeDefaultObserver later detaches from this
     * same LiveData.
     */
    private fun observeErrorMapping(messageShortCode: MessageShortCodes) {
        errorMappingObservable = getErrorMapping(messageShortCode)
        errorMappingObservable.observe(this, defaultErrorObserver)
    }

    /**
     * VISIBLE shows every contact action with the real number. HIDDEN and VISIBLE_ON_ACCEPT show
     * only the message group, an error-coloured explanation and a disabled call button. Any other
     * type leaves the layout unchanged.
     */
    private fun bindVisibility(contactInformation: ContactInformation, messageOnlyGroup: Group,
                               contactAllGroup: Group, binding: DialogViewContactDetailBinding) {
        when (contactInformation.visibilityType) {
            ContactInformation.VisibilityType.VISIBLE -> {
                messageOnlyGroup.visibility = View.GONE
                contactAllGroup.visibility = View.VISIBLE
                binding.phoneNumberText.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                binding.phoneNumberText.text = contactInformation.mobileNumber
                binding.callButton.setOnClickListener { dialPhone(contactInformation.mobileNumber) }
                // Whether WhatsApp is installed is checked once, when the data is bound.
                // Installing WhatsApp afterwards does not enable the button.
                binding.whatsappButton.isEnabled = isWhatsappInstalled
                binding.whatsappButton.setOnClickListener {
                    // The WhatsApp message is read when the button is clicked rather than when the
                    // data is bound.
                    openWhatsapp(contactInformation.mobileNumber, contactInformation.whatsappMessage.get() as String)
                }
            }
            ContactInformation.VisibilityType.HIDDEN -> {
                contactAllGroup.visibility = View.GONE
                messageOnlyGroup.visibility = View.VISIBLE
                binding.phoneNumberText.setTextColor(ContextCompat.getColor(requireContext(), R.color.errorColor))
                binding.phoneNumberText.text = requireContext().getString(R.string.dialog_phone_number_hidden)
                binding.callButton.isEnabled = false
            }
            ContactInformation.VisibilityType.VISIBLE_ON_ACCEPT -> {
                contactAllGroup.visibility = View.GONE
                messageOnlyGroup.visibility = View.VISIBLE
                binding.phoneNumberText.setTextColor(ContextCompat.getColor(requireContext(), R.color.errorColor))
                binding.phoneNumberText.text = requireContext().getString(R.string.visible_on_acceptance)
                binding.callButton.isEnabled = false
            }
            else -> {
            }
        }
    }

    private fun bindTextMessageButton(binding: DialogViewContactDetailBinding,
                                      generalInformation: GeneralInformation,
                                      contactInformation: ContactInformation) {

        // The click listener is attached only when the view model allows text messages, so a
        // disabled button never opens the input dialog.
        viewModel.isTextMessageEnabled().also {
            binding.textMessageButton.isEnabled = it
            if (it) {
                binding.textMessageButton.setOnClickListener {
                    DialogUtils2.createInputTextDialog(requireContext(),
                            "Send a text message",
                            contactInformation.textMessage,
                            actionTitle = "OK",
                            { textMessage: String, dialog: DialogInterface ->
                                if (textMessage.isEmpty()) {
                                    Toast.makeText(requireContext(), "Cannot send blank message.", Toast.LENGTH_SHORT).show()
                                } else {
                                    Toast.makeText(requireContext(), "Sending Text Message.", Toast.LENGTH_SHORT).show()
                                    // Sends the text with generalInformation.se, then closes both
                                    // the input dialog and this fragment.
                                    viewModel.sendTextMessage(textMessage, generalInformation.se)
                                    dialog.dismiss()
                                    dismiss()
                                }
                            },
                            cancelable = false,
                            showCancelButton = false).show()
                }
            }
        }
    }

    /**
     * The button dials the telephone value even when it is empty, because only the group
     * visibility depends on that value.
     */
    private fun bindTelephone(contactInformation: ContactInformation, group: Group, binding: DialogViewContactDetailBinding) {
        contactInformation.telephone.run {
            group.visibility = visibilityFor(this)
            binding.telephone = this
            binding.telephoneButton.setOnClickListener { dialPhone(this) }
        }
    }

    /**
     * For example, "" gives GONE and "12345" gives VISIBLE.
     */
    fun visibilityFor(string: String) = if (string.isNotEmpty()) View.VISIBLE else View.GONE

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call. This dialog
     * closes right after the dialer is launched.
     */
    private fun dialPhone(phone: String) {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
        dismiss()
    }

    /**
     * The event is tracked before launching. Only the message text is percent-encoded, and the
     * phone number is inserted as it is. Setting the package restricts the intent to the WhatsApp
     * app.
     */
    private fun openWhatsapp(phone: String, text: String) {
        trackWhatsappEvent()
        val uri = Uri.parse("https://api.whatsapp.com/send?phone=$phone&text=${Uri.encode(text)}")
        val sendIntent = Intent(Intent.ACTION_VIEW, uri)
        sendIntent.`package` = "com.whatsapp"
        context?.startActivity(sendIntent)
        dismiss()
    }

    /**
     * Each read of this property checks the package again.
     */
    private val isWhatsappInstalled: Boolean
        get() = ZalvaraUtils.isAppInstalled(context, "com.whatsapp")

    private fun removeRetryObserver(): Unit = errorMappingObservable.removeObserver(retryErrorObserver)

    private fun removeDefaultObserver(): Unit = errorMappingObservable.removeObserver(defaultErrorObserver)

    /**
     * Has no effect when the fragment has no context. Otherwise the loading layout replaces the
     * current content of mRootView.
     */
    private fun showLoading() {
        context?.let { nnnContext ->
            createScene(DialogViewContactLoadingBinding.inflate(
                    LayoutInflater.from(nnnContext), mRootView as ViewGroup, false))
                    .also { transitionTo(it) }
        }
    }

    /**
     * The host is notified only when it has registered a callback, and only after the view model
     * has been asked to send the request.
     */
    private fun triggerVerificationRequest() {
        viewModel.sendVerificationRequest()
        if (::verficationRequestSentLamda.isInitialized)
            verficationRequestSentLamda()
    }

    // Closing an error dialog also closes this fragment.
    private fun attachDismissListener(dialog: Dialog) {
        // This also runs after a positive click closes the alert, so dismiss can be requested
        // twice.
        dialog.setOnDismissListener { dismiss() }
    }

    /**
     * After reporting, the flag is cleared, so a later dismissal with no new Success reports
     * false.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (::isViewedLamda.isInitialized) {
            isViewedLamda(contactVisible)
            contactVisible = false
        }
    }

    /**
     * Arguments are read before injection. newInstance writes all four keys, and a missing key
     * makes the cast throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mProfileId = it[PROFILE_ID] as String
            mMetaKey = it[META_KEY] as MetaKey
            isCurrentPremiumUser = it[IS_PREMIUM_USER] as Boolean
            isExclusiveUser = it[IS_EXCLUSIVE_USER] as Boolean
        }
        InjectorHolder.injector.inject(this)
    }

    /**
     * The title feature is requested on the new dialog before any content is set, which the
     * platform requires.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * The inflated container is not attached here. Because the fragment returns it, it becomes the
     * view that later scenes replace.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.dialog_contact_details_container, container, false).also {
        mRootView = it
    }

    /**
     * The fetch starts only here, after onCreateView has assigned mRootView, which the first
     * Loading state needs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.fetchContact(profileId = mProfileId, metaKey = mMetaKey, flyItem = false).observe(
                this,
                resultObserver
        )
    }

    /**
     * When the view model allows no more retries, the code falls back to the plain error alert,
     * which has no request button.
     */
    private fun observeRetryError(messageShortCode: MessageShortCodes) {
        if (viewModel.isRetryAllowed()) {
            errorMappingObservable = getErrorMapping(messageShortCode)
            errorMappingObservable.observe(this, retryErrorObserver)
        } else {
            observeErrorMapping(messageShortCode)
        }
    }

    private fun getErrorMapping(messageShortCode: MessageShortCodes) = viewModel.getErrorMapping(messageShortCode)

    /**
     * These keys link the Bundle written by newInstance to the reads in onCreate.
     */
    companion object Factory {
        private const val PROFILE_ID = "profile_id"
        private const val META_KEY = "meta_key"
        private const val IS_PREMIUM_USER = "isCurrentPremiumUser"
        private const val IS_EXCLUSIVE_USER = "isExclusiveUser"

        // The values travel as fragment arguments, so onCreate reads them again whenever the
        // platform rebuilds the fragment. The meta key has to be Serializable to fit in the
        // Bundle.
        fun newInstance(
                profileId: String,
                metaKey: MetaKey,
                isExclusiveUser: Boolean,
                isCurrentPremiumUser: Boolean
        ): ViewContactDialogFragment {
            val fragment = ViewContactDialogFragment()

            Bundle().let {
                it.putString(PROFILE_ID, profileId)
                it.putSerializable(META_KEY, metaKey)
                it.putBoolean(IS_EXCLUSIVE_USER, isExclusiveUser)
                it.putBoolean(IS_PREMIUM_USER, isCurrentPremiumUser)
                fragment.arguments = it
            }
            return fragment
        }
    }
}
