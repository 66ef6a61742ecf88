/*
 * Describes the GET items a batch call carries. Each names one member's resource by a relative URL
 * built from the member login, with optional query values.
 */
package com.zalvara.android.repo.auth.batch

/** The items the batches send, each a GET of one member's resource. */
object BatchRequests {
    /**
     * Subclasses only choose the URL and query; the method is GET for all of them.
     */
    open class Get(override val relative_url: String, override val query: Map<String, String> = emptyMap()) : IBatchApi.BatchItem {
        override val method = "GET"
    }

    class DefaultInboxSortRequest(memberlogin: String) : Get("api/inbox/sort/$memberlogin")
    class NearMeCoachMark(memberlogin: String) : Get("api/nearme/coachmark/$memberlogin")
    class SelfProfileData(memberlogin: String) : Get("api/profile/$memberlogin")
    /**
     * Example: AppData("m1", 480) gives relative_url api/app/m1 with query dpi=480.
     */
    class AppData(memberlogin: String, dpi: Int) : Get("api/app/$memberlogin", mapOf("dpi" to dpi.toString()))
    class DraftData(memberlogin: String) : Get("api/draft/settings/$memberlogin")
    class MemberContact(memberlogin: String) : Get("api/profile/$memberlogin/contact")
    class DraftListData(memberlogin: String) : Get("api/draft/list/$memberlogin")
    class Consents(memberlogin: String) : Get("api/consents/$memberlogin")
    class Memberships(memberlogin: String) : Get("api/memberships/$memberlogin")
    class Notifications(memberlogin: String) : Get("api/notifications/$memberlogin")
    class Screening(memberlogin: String) : Get("api/screening/$memberlogin")
    class ViewConfig(memberlogin: String) : Get("api/viewconfig/$memberlogin")
    /**
     * The profile id goes in the ids query value, not in the path, unlike the filtered lookup
     * below.
     */
    class RecentChatProfileData(memberlogin: String, profileId: String) : Get("api/profiles/$memberlogin/profiles", mapOf("ids" to profileId))
    class RecentChatIsFilteredProfileData(memberlogin: String, profileId: String) : Get("api/chat/$memberlogin/filtered/$profileId")
}
