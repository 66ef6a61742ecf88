package app.matches.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.zalvara.android.repo.counts.CountRepo
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import kotlinx.coroutines.CoroutineDispatcher
import profile.card.adapter.TypeFinder
import titles.TitleMapper

/**
 * The lists' counts for their tabs and toolbars: the counts held on the device, synced from the backend
 * when missing or when [forceRefresh] asks (up to [attempts] tries), then again as the held counts change; nothing while no list's count is known.
 * The matches section counts only the profiles not viewed yet.
 */
class ProfileListTabStatusUseCase(
    private val countRepo: CountRepo,
    private val titleMapper: TitleMapper,
    private val typeFinder: TypeFinder,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    fun observeTabCount(type: ProfileTypeConstants, attempts: Int = 1, forceRefresh: Boolean = false) =
        getTabCounts(listOf(type), attempts, forceRefresh)

    fun getTabCount(type: ProfileTypeConstants?, attempts: Int) = getTabCounts(listOfNotNull(type), attempts)

    fun getMatchesTabCount(type: ProfileTypeConstants?, attempts: Int, forceRefresh: Boolean) =
        getMatchesTabCounts(listOfNotNull(type), attempts, forceRefresh)

    fun getMatchesTabCounts(types: List<ProfileTypeConstants>, attempts: Int, forceRefresh: Boolean) =
        getTabCounts(types.map(typeFinder::getPrimaryType), attempts, forceRefresh)

    /** The count held on the device, without asking the backend. */
    fun getRead(type: ProfileTypeConstants) = getTabCounts(listOf(type), 0)

    fun getTabCounts(
        types: List<ProfileTypeConstants>,
        attempts: Int,
        forceRefresh: Boolean = false,
    ): LiveData<ProfileListResult> = liveData(dispatcher) {
        if (types.isEmpty()) return@liveData
        var counts = if (forceRefresh) emptyMap() else countRepo.getCounts(types)
        var tries = 0
        while (tries++ < attempts && !counts.keys.containsAll(types)) counts = countRepo.fetchCounts(types)
        if (counts.isNotEmpty()) emit(ProfileListResult(titleMapper.getTitle(types.first()), counts.values.sumOf { it.count }))
        countRepo.observeCounts(types).collect {
            if (it.isNotEmpty() && it != counts) emit(ProfileListResult(titleMapper.getTitle(types.first()), it.values.sumOf { held -> held.count }))
            counts = it
        }
    }
}
