package app.draft

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.ui.free2free.Free2FreeChooseDraftBottomSheet
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import journey.EventJourney

/**
 * Launches the free-to-free draft bottom sheet if conditions are met
 *
 * Shows the draft bottom sheet when a connect action succeeded.
 *
 * @param shouldLaunchFree2FreeDraftLayer Decides whether the draft layer may be shown
 * @param response The action response from the interest action
 * @param eventJourney The event journey for tracking
 */
fun <T : RelationshipSceneBase> T.launchDraftIfConnected(
    shouldLaunchFree2FreeDraftLayer: DraftLaunchCondition,
    response: Resource<ActionResponse>,
    eventJourney: EventJourney
) {
    // Only a successful CONNECT action can open the sheet, and shouldLaunch is consulted only
    // after the action matches.
    if (response.status == Status.SUCCESS) {
        // Use the condition to determine if draft should launch
        if (response.data?.actions == ACTIONS.CONNECT &&
            shouldLaunchFree2FreeDraftLayer.shouldLaunch()
        ) {
            // mContext must be an AppCompatActivity, or this cast throws.
            showDraftSheet(
                mContext as AppCompatActivity, eventJourney
            )
        }
    }
}

/**
 * Shows the free-to-free draft selection bottom sheet
 *
 * @param activity The activity context
 * @param eventJourney The event journey for tracking
 */
private fun showDraftSheet(
    activity: FragmentActivity,
    eventJourney: EventJourney
) {
    // Launch the free-to-free draft bottom sheet
    val transaction: FragmentTransaction =
        activity.supportFragmentManager.beginTransaction()
    val bottomSheet = Free2FreeChooseDraftBottomSheet()
    // The journey is set before the transaction, so the sheet already has it when it starts.
    bottomSheet.setEventJourney(eventJourney)
    // Added without a container; the tag lets the fragment manager find this sheet later.
    transaction.add(bottomSheet, "free_2_free").commitAllowingStateLoss()
}
