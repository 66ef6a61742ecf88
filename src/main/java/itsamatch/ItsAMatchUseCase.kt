package itsamatch

import androidx.lifecycle.asFlow
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import kotlinx.coroutines.flow.first
import profile.card.adapter.MiniProfileCardData
import profile.detail.ProfileDetailRepo

/** The celebration a free member gets on accepting an interest: the accepted profile's card, with its id. */
class ItsAMatchUseCase(private val experimentBucket: ExperimentBucket, private val profileDetailRepo: ProfileDetailRepo) {

    fun isAcceptCelebrationAllowed(): Boolean = experimentBucket == ExperimentBucket.B

    suspend fun fetchAcceptCelebration(profileId: String): Pair<MiniProfileCardData?, String>? =
        profileDetailRepo.observeStatus(profileId).asFlow().first() to profileId
}
