/*
 * Shows the member's current connect draft and, on a tap, opens a selection dialog of the canned
 * connect messages with the current one marked as default. Dependencies are injected in onCreate,
 * so draftSettings is ready when onCreateView reads it. Picking a draft saves it as the
 * free-to-free default and tracks the pick with the journey's fields. Closing the dialog another
 * way dismisses the sheet.
 */
package com.zalvara.android.ui.free2free

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.di3.InjectorHolder
import app.draft.showDraftSelectionDialog
import app.tracking.AnalyticsTracker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.PremiumMessagePreferenceWriter.Type
import com.zalvara.android.ui.setting.draft.IDraftSettings
import journey.EventJourney
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** Offers a free member, after a connect, the canned messages to send with their connects to free members. */
class Free2FreeChooseDraftBottomSheet : BottomSheetDialogFragment() {

    @Inject
    lateinit var draftSettings: IDraftSettings.Repo

    @Inject
    lateinit var tracker: AnalyticsTracker

    /**
     * A default journey is used if the caller never sets one.
     */
    private var eventJourney = EventJourney()

    fun setEventJourney(eventJourney: EventJourney) {
        this.eventJourney = eventJourney
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectorHolder.injector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_free_2_free_bottomsheet, container, false)
        view.findViewById<TextView>(R.id.txt_draft).text = draftSettings.getDraftForType(Type.Connect)
        view.findViewById<View>(R.id.btn_choose_message).setOnClickListener { chooseDraft() }
        return view
    }

    private fun chooseDraft() = lifecycleScope.launch {
        val current = draftSettings.getDraftForType(Type.Connect)
        // Only the first emission of the canned-message flow is taken. A message equal to the
        // current draft is flagged as default, so with two messages where the second matches, the
        // flags are false, true.
        val drafts = draftSettings.getCannedMessage(Type.Connect).first().map { it.copy(isDefault = it.message == current) }
        val activity = requireActivity()
        activity.showDraftSelectionDialog(drafts, { dialog, draft ->
            activity.lifecycleScope.launch {
                draftSettings.setFree2FreeDefaultDraft(draft)
                tracker.track(mapOf("event_type" to "free2free_draft_selected") + eventJourney.asMap())
            }
            dialog.dismiss()
        }) { dismissAllowingStateLoss() }
    }
}
