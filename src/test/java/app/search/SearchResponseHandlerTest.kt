/*
 * Checks how SearchResponseHandler turns a response's status code, visibility flag, reason and
 * error into exactly one callback on a recording SearchByProfileIdUseCase. It also checks how the
 * handler remembers the last searched id, so that it can report repeats. Every fake callback
 * appends a label to one shared list, so each assertion compares the ordered labels that a call
 * produced. routed clears that list first, so labels from earlier calls never leak into a result.
 */
package app.search

import org.junit.Assert.assertEquals
import org.junit.Test

class SearchResponseHandlerTest {

    /**
     * Shared by every callback of the fake use case. Its order is the order in which the handler
     * called them.
     */
    private val calls = mutableListOf<String>()
    private val handler = SearchResponseHandler(object : SearchByProfileIdUseCase {
        override fun onProfileVisible() { calls += "visible" }
        override fun onProfileHiddenBySystem() { calls += "hiddenBySystem" }
        override fun onProfileHiddenByMember() { calls += "hiddenByMember" }
        override fun onProfileInactive() { calls += "inactive" }
        override fun onProfileDeactivatedByMember() { calls += "deactivated" }
        override fun onEmptyProfileId() { calls += "empty" }
        override fun onInvalidRequest() { calls += "invalid" }
        override fun onLogout() { calls += "logout" }
        override fun onSearchProfile(enteredId: String?, lastId: String?) { calls += "search $enteredId $lastId" }
        override fun onDuplicateSearch() { calls += "duplicate" }
        override fun onSearchWithLastId(lastId: String?) { calls += "searchLast $lastId" }
    })

    private fun routed(status: String?, visible: String?, reason: String?, error: String?): List<String> {
        calls.clear()
        handler.handleResponse(status, visible, reason, error)
        return calls.toList()
    }

    @Test
    fun codesRouteToTheirCallbacks() {
        assertEquals(listOf("visible"), routed("201", "y", null, null))
        assertEquals(listOf("inactive"), routed("200", null, null, null))
        assertEquals(listOf("hiddenByMember"), routed("403", null, null, "profile_hidden_by_member"))
        assertEquals(listOf("invalid"), routed("401", null, null, "missing_parameter"))
        // With status 401 and error invalid_data, the reason picks the callback. An unrecognised
        // reason such as "other" falls back to onInvalidRequest.
        assertEquals(listOf("deactivated"), routed("401", null, "profile_deactivated_by_member", "invalid_data"))
        assertEquals(listOf("hiddenBySystem"), routed("401", null, "deactivation_default_reason", "invalid_data"))
        assertEquals(listOf("invalid"), routed("401", null, "other", "invalid_data"))
        // A 500 status reaches no callback, so the list stays empty even with a visibility flag
        // set.
        assertEquals(emptyList<String>(), routed("500", "N", null, null))
    }

    @Test
    fun invalidCredentialsWithTheLogoutReasonLogOut() {
        assertEquals(listOf("logout"), routed("401", null, "logout", null))
    }

    @Test
    fun repeatedIdIsReportedAndEmptyInputSearchesTheLastId() {
        // An empty id gives true. A non-empty id gives false and is kept as the last id, which the
        // empty dispatch below searches with.
        assertEquals(true, handler.storeProfileId(""))
        assertEquals(false, handler.storeProfileId("ZLV1002"))
        // The comparison ignores letter case, so zlv1002 counts as a repeat of ZLV1002.
        assertEquals(true, handler.checkDuplicate("zlv1002", "ZLV1002"))
        assertEquals(false, handler.checkDuplicate("ZLV1002", "ZLV1003"))
        handler.dispatchSearch("")
        handler.dispatchSearch("ZLV1003")
        // The list was not cleared in this test, so it holds the callbacks from the store and
        // check calls above as well as from the two dispatches, in call order.
        assertEquals(listOf("empty", "duplicate", "searchLast ZLV1002", "search ZLV1003 ZLV1002"), calls)
    }
}
