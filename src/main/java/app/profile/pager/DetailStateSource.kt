package app.profile.pager

import androidx.lifecycle.LiveData
import detail.DetailState

/**
 * Exposes DetailState for observing, separate from the ProfileDetailState stream.
 */
interface DetailStateSource {
    fun getDetailState(): LiveData<DetailState>
}
