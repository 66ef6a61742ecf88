package app.profile.pager

import androidx.lifecycle.LiveData
import actionmessage.MessageEvent

/**
 * Exposes the action result messages for observing, separate from the ProfileDetailState stream.
 */
interface DetailStateSource {
    fun getDetailState(): LiveData<MessageEvent>
}
