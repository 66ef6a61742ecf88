/*
 * Loads live event details from the network once, stores them through the DAO, and lets callers
 * watch the stored row and change single fields of it. start() upserts the mapped result and sends
 * its status code on a conflated channel. observe() turns each status code into a DAO query and
 * caches every emitted row in eventDetails. The field-changing methods act only on that cached
 * row, so they do nothing until an emission has arrived.
 */
package app.liveevent.repository

import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details_widget.repository.network.LiveEventDetailsWidgetApi
import com.zalvara.android.utils.AppCoroutineDispatchers
import dao.LiveEventListingDao
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapper.EventDetailsMapper
import model.EventDetails
import model.LiveEventDetails

class EventDetailsRepository(
    private val fenteRioEventDetailsWidgetApi: LiveEventDetailsWidgetApi,
    private val appCoroutineDispatchers: AppCoroutineDispatchers,
    private val fenteRioEventListingDao: LiveEventListingDao
) : ProfileStateSource {

    /**
     * Null until observe's flow emits. While it is null, updateEventDetails does nothing.
     */
    private var eventDetails: EventDetails? = null
    /**
     * CONFLATED keeps only the newest status code, so send never suspends and a late collector
     * gets just the latest one.
     */
    private val statusChannel = Channel<Int>(Channel.CONFLATED)
    private val statusFlow = statusChannel.receiveAsFlow()

    /**
     * Writes a changed copy on diskIO but does not assign eventDetails; the cache changes only
     * through observe's onEach.
     */
    private suspend fun updateEventDetails(block: (LiveEventDetails) -> LiveEventDetails) {
        eventDetails?.details?.let { details ->
            val updatedStatus = block(details)
            if (eventDetails != null) {
                withContext(appCoroutineDispatchers.diskIO) {
                    fenteRioEventListingDao.upsert(
                        eventDetails!!.copy(
                            details = updatedStatus
                        )
                    )
                }
            }
        }
    }

    override suspend fun reset() = updateEventDetails { it.copy(statusText = "cancelled") }

    override suspend fun start() {
        // The gate is global, so once one repository has fetched successfully, start() returns at
        // once in every instance.
        if (!RefreshGate.isEnabled) return
        withContext(appCoroutineDispatchers.networkIO) {
            fenteRioEventDetailsWidgetApi.fetch().data?.let { model ->
                EventDetailsMapper.map(model)?.let {
                    // Runs only when data is non-null and mapping succeeds, so a failed fetch
                    // leaves the gate open for another try.
                    withContext(appCoroutineDispatchers.main) {
                        RefreshGate.isEnabled = false
                    }
                    fenteRioEventListingDao.upsert(it)
                    statusChannel.send(it.details.statusCode)
                }
            }
        }
    }

    override suspend fun stop() = updateEventDetails { it.copy(isEligible = true) }

    override suspend fun refresh() = updateEventDetails { it.copy(isSkipped = true) }

    /**
     * Copies with no changes, so the same details are upserted again.
     */
    override suspend fun clear() = updateEventDetails { it.copy() }

    // The index is not used; the status is always set to the moderator one.
    override suspend fun select(index: Int) =
        updateEventDetails { it.copy(statusText = "moderator") }

    override suspend fun load() = updateEventDetails { it.copy(acceptedStatus = "accepted") }

    /**
     * coroutineScope returns only after the launched start() finishes, so the fetch and upsert end
     * before the flow is returned.
     */
    override suspend fun observe(): Flow<EventDetails?> = coroutineScope {
        launch { start() }
        statusFlow
            .transformLatest { statusCode -> emitAll(fenteRioEventListingDao.observeStatus(statusCode)) }
            .onEach { eventDetails = it }
    }
}
