package relationship.scene

import com.zalvara.android.feature.phone_verify_gamification.usecase.MalePaStatus
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

/**
 * Ignores the emitted status value and re-renders the view manager's last received state.
 */
class MalePaStatusEmitter(private val viewManager : ProfileRelationshipViewManager) : FlowCollector<MalePaStatus> {

    override suspend fun emit(value: MalePaStatus) {
        // Throws if the collecting coroutine was cancelled, so no re-render happens after
        // cancellation.
        coroutineContext.ensureActive()
        // re-applies the last state so the scene picks up the new status
        viewManager.onStateChanged(viewManager.lastReceivedCTAViewState)
    }

}
