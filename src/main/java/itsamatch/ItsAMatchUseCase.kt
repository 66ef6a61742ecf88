package itsamatch

import androidx.lifecycle.LiveData
import app.itsamatch.ItsAMatchApi
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import kotlinx.coroutines.flow.first
import profile.card.adapter.MiniProfileCardData
import profile.detail.ProfileDetailRepo

/** The celebration a free member gets on accepting an interest: the accepted profile's card, with its id. */
class ItsAMatchUseCase(private val experimentBucket: ExperimentBucket, private val profileDetailRepo: ProfileDetailRepo) : ItsAMatchApi {

    fun isAcceptCelebrationAllowed(): Boolean = experimentBucket == ExperimentBucket.B

    suspend fun fetchAcceptCelebration(profileId: String): Pair<MiniProfileCardData?, String>? =
        profileDetailRepo.observeStatus(profileId).asFlow().first() to profileId

    /** Once the accepted profile's card is stored, the celebration it gets (only where it is allowed). */
    fun checkItsAMatch(profileId: String): LiveData<ItsAMatchResult> = liveData {
        if (isAcceptCelebrationAllowed()) fetchAcceptCelebration(profileId)?.first?.let { emit(ItsAMatchResult.Success(it)) }
    }
}

sealed class ItsAMatchResult {
    data class Success(val result: MiniProfileCardData) : ItsAMatchResult()
}
