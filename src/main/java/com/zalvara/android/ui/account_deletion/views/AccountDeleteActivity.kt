/*
 * List clicks store reason and sub-reason indices, and onNextClicked turns them into an exit state
 * from account.deletion.state. show() records that state, switches panel visibility and status
 * text, and re-enables the action buttons. submit() remembers the exit in chosen, builds a
 * DeleteRequest through ExitReasonMapper, runs it off the main thread and then either hands the
 * token to onTokenReceived or shows RetryState. The text fields only change state while the
 * found-a-match form is showing.
 */
package com.zalvara.android.ui.account_deletion.views

import account.deletion.state.AccountDeletedNewFlow
import account.deletion.state.AccountDeletionListener
import account.deletion.state.DeleteHomeScreen
import account.deletion.state.ExitProcessState
import account.deletion.state.ExitReasonMapper
import account.deletion.state.FoundAMatchNewFlowScreen
import account.deletion.state.FoundFromElsewhere
import account.deletion.state.LogoutState
import account.deletion.state.NonSeriousProfileScreen
import account.deletion.state.OtherExperience
import account.deletion.state.OtherReason
import account.deletion.state.RetryState
import account.deletion.state.TakeBreakScreen
import account.deletion.state.TooManyCalls
import account.deletion.state.UnableToEditProfile
import account.deletion.state.UnhappyWithMatches
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.di3.InjectorHolder
import auth.IAuthRepo
import com.justadeveloper96.helpers.arch.Status
import com.patelshaadi.android.R
import com.zalvara.android.data.network.soa_api.account_delete.AccountDeleteAPI
import com.zalvara.android.ui.account_deletion.logic.FieldEnum
import com.zalvara.android.ui.login.NewLoginActivity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Deletes the member's account: the member picks why they leave (and the detail), confirms, and is
 * logged out once the backend has deleted the account; a member who found a match first sees a thank-you.
 */
class AccountDeleteActivity : AppCompatActivity(), AccountDeletionListener {

    /**
     * Filled by the injector in onCreate; submit() needs it.
     */
    @Inject
    lateinit var accountDeleteAPI: AccountDeleteAPI

    @Inject
    lateinit var authRepository: IAuthRepo

    /**
     * Maps an exit state to the reason and sub-reason values of the delete request.
     */
    private val mapper = ExitReasonMapper()
    /**
     * The state last shown; the found-a-match text fields replace it with edited copies.
     */
    private var state: ExitProcessState = DeleteHomeScreen()
    /** The state the member leaves with, sent again on retry. */
    private var chosen: ExitProcessState = state
    /**
     * -1 means no reason picked yet, which keeps Next disabled. subReason 0 matches the first
     * sub-reason being ticked by default.
     */
    private var reason = -1
    private var subReason = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_delete)
        // Injection happens before any listener is set, so no click can reach an uninjected field.
        InjectorHolder.injector.inject(this)
        requireViewById<ListView>(R.id.lv_reasons).apply {
            adapter = ArrayAdapter.createFromResource(context, R.array.account_delete_reasons, android.R.layout.simple_list_item_single_choice)
            setOnItemClickListener { _, _, position, _ -> onReasonSelected(position) }
        }
        requireViewById<ListView>(R.id.lv_sub_reasons).setOnItemClickListener { _, _, position, _ -> onSubReasonSelected(position) }
        // Each button id is paired with its handler, and one click listener per button calls it.
        mapOf(R.id.btn_next to ::onNextClicked, R.id.btn_close to ::onCloseClicked, R.id.btn_cancel to ::onCancelClicked,
            R.id.btn_submit to ::onSubmitClicked, R.id.btn_skip to ::onSkipClicked, R.id.btn_retry to ::onRetryClicked,
            R.id.btn_delete_account to ::onDeleteAccountClicked
        ).forEach { (id, action) -> requireViewById<View>(id).setOnClickListener { action() } }
        requireViewById<EditText>(R.id.et_summary).doAfterTextChanged { onSummaryChanged(it.toString()) }
        requireViewById<EditText>(R.id.et_partner_id).doAfterTextChanged { onFieldChanged(FieldEnum.PARTNER_ID, it.toString()) }
        // Starts on the home panel with Close.
        show(state)
    }

    /**
     * Picking a reason resets the sub-reason to the first one. Only positions 1 and 2 have
     * sub-reason lists; for other positions the list is hidden.
     */
    override fun onReasonSelected(position: Int) {
        reason = position
        subReason = 0
        val subReasons = SUB_REASONS[position]
        requireViewById<ListView>(R.id.lv_sub_reasons).apply {
            isVisible = subReasons != null
            subReasons?.let {
                adapter = ArrayAdapter.createFromResource(context, it, android.R.layout.simple_list_item_single_choice)
                // Ticks the first row so the list agrees with subReason 0.
                setItemChecked(0, true)
            }
        }
        // Set here because show() is not called on selection.
        requireViewById<View>(R.id.btn_next).isEnabled = true
    }

    override fun onSubReasonSelected(position: Int) {
        subReason = position
    }

    /**
     * Position 0 is a break and 3 another reason. For position 1, sub-reason 0 opens the
     * found-a-match form and any other goes to FoundFromElsewhere. Position 2 indexes
     * UNSATISFACTORY, so sub-reason 3 gives NonSeriousProfileScreen. Other positions do nothing.
     */
    override fun onNextClicked() {
        when (reason) {
            0 -> onTakeBreakClicked()
            1 -> if (subReason == 0) onFoundMatchClicked() else show(FoundFromElsewhere)
            2 -> show(UNSATISFACTORY[subReason])
            3 -> show(OtherReason)
        }
    }

    override fun onTakeBreakClicked() = show(TakeBreakScreen())

    /**
     * The form starts from whatever is already typed in the summary and partner ID fields, with no
     * photos.
     */
    override fun onFoundMatchClicked() = show(FoundAMatchNewFlowScreen(photos = emptyList()).copy(
        summary = requireViewById<EditText>(R.id.et_summary).text.toString(),
        partnerId = requireViewById<EditText>(R.id.et_partner_id).text.toString()))

    override fun onDeleteAccountClicked() = submit(state)

    override fun onSubmitClicked() = submit(state)

    /**
     * Skip acts only on the found-a-match form, sending it with summary and partner ID blanked.
     */
    override fun onSkipClicked() {
        (state as? FoundAMatchNewFlowScreen)?.let { submit(it.copy(summary = "", partnerId = "")) }
    }

    /**
     * Resends chosen, because state is RetryState by now.
     */
    override fun onRetryClicked() = submit(chosen)

    /**
     * The reason is not cleared, so Next stays enabled on the fresh home screen.
     */
    override fun onCancelClicked() = show(DeleteHomeScreen())

    override fun onSummaryChanged(text: String) {
        (state as? FoundAMatchNewFlowScreen)?.let { state = it.copy(summary = text) }
    }

    /**
     * The field argument is not checked; every value goes into partnerId.
     */
    override fun onFieldChanged(field: FieldEnum, value: String) {
        (state as? FoundAMatchNewFlowScreen)?.let { state = it.copy(partnerId = value) }
    }

    /**
     * A found-a-match exit shows the thank-you screen with the token; any other exit logs out at
     * once.
     */
    override fun onTokenReceived(token: String) {
        (chosen as? FoundAMatchNewFlowScreen)?.let { show(AccountDeletedNewFlow(token, it)) } ?: logOut()
    }

    override fun onCloseClicked() {
        // Closing the thank-you screen logs out; anywhere else it only finishes.
        if (state is AccountDeletedNewFlow) logOut() else finish()
    }

    private fun submit(exit: ExitProcessState) {
        // Stored before sending so Retry can resend the same exit.
        chosen = exit
        show(exit)
        // Must come after show(), which re-enables these buttons; the swapped order would leave
        // them clickable during the request.
        listOf(R.id.btn_submit, R.id.btn_skip, R.id.btn_delete_account).forEach { requireViewById<View>(it).isEnabled = false }
        val found = exit as? FoundAMatchNewFlowScreen
        // Summary and partner ID are sent only for a found-a-match exit; other exits send empty
        // strings.
        val request = AccountDeleteAPI.DeleteRequest(mapper.getReason(exit), mapper.getSubReason(exit),
            found?.summary.orEmpty(), found?.partnerId.orEmpty())
        // Tied to the activity's lifecycle, so it is cancelled if the activity is destroyed. The
        // call runs on IO and the result is handled back on the main thread.
        lifecycleScope.launch {
            val answer = withContext(Dispatchers.IO) { accountDeleteAPI.delete(request) }
            val token = answer.data
            // Success needs both a SUCCESS status and a non-null token. Otherwise RetryState is
            // shown, and show() re-enables the buttons.
            if (answer.status == Status.SUCCESS && token != null) onTokenReceived(token) else show(RetryState)
        }
    }

    private fun logOut() {
        // Marks the state before logging out. The new task flags clear the back stack so the
        // member cannot return here.
        state = LogoutState
        authRepository.logout()
        startActivity(Intent(this, NewLoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    private fun show(next: ExitProcessState) {
        state = next
        // Picks the panels for the state: types are matched with is, and RetryState by equality.
        val shown = when (next) {
            is DeleteHomeScreen -> listOf(R.id.home, R.id.btn_close)
            is TakeBreakScreen -> listOf(R.id.take_break, R.id.btn_cancel)
            is FoundAMatchNewFlowScreen -> listOf(R.id.found_match, R.id.btn_submit, R.id.btn_cancel)
            RetryState -> listOf(R.id.tv_status, R.id.btn_retry, R.id.btn_cancel)
            is AccountDeletedNewFlow -> listOf(R.id.tv_status, R.id.btn_close)
            else -> listOf(R.id.tv_status, R.id.btn_submit, R.id.btn_cancel)
        }
        // Hides every panel not listed. Skip, Delete account and Next are not in PANELS, so their
        // visibility is untouched here.
        PANELS.forEach { requireViewById<View>(it).isVisible = it in shown }
        listOf(R.id.btn_submit, R.id.btn_skip, R.id.btn_delete_account).forEach { requireViewById<View>(it).isEnabled = true }
        requireViewById<View>(R.id.btn_next).isEnabled = reason >= 0
        // Failure text for Retry, done text after deletion, confirmation text for every other
        // state.
        requireViewById<TextView>(R.id.tv_status).setText(when (next) {
            RetryState -> R.string.account_delete_failed
            is AccountDeletedNewFlow -> R.string.account_delete_done
            else -> R.string.account_delete_confirm
        })
    }

    private companion object {
        val PANELS = listOf(R.id.home, R.id.take_break, R.id.found_match, R.id.tv_status,
            R.id.btn_submit, R.id.btn_retry, R.id.btn_cancel, R.id.btn_close)
        /**
         * Only reasons 1 and 2 have sub-reason arrays.
         */
        val SUB_REASONS = mapOf(1 to R.array.account_delete_found_match_reasons, 2 to R.array.account_delete_unsatisfactory_reasons)
        /**
         * Indexed by sub-reason position, so its order must follow the unsatisfactory-reasons
         * array.
         */
        val UNSATISFACTORY = listOf(UnhappyWithMatches, UnableToEditProfile, TooManyCalls, NonSeriousProfileScreen(), OtherExperience)
    }
}
