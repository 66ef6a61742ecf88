// Stand-in for the app's backend server, which can't be had here: a local HTTP server on this
// machine (okhttp's MockWebServer does the serving) that keeps members, sessions, devices and
// tracked events in memory, loaded from members.json, and answers the endpoints the app calls
// with results computed from that state. The start command and the tests run it.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLDecoder
import java.util.UUID
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class StandInBackend {

    class Member(
        val memberlogin: String,
        val email: String,
        var mobile: String,
        var password: String,
        val experiments: Map<String, String>,
        val blurProfilePhotos: Boolean,
        val gender: String,
        val city: String,
        val viewed: List<String>,
        val visitors: List<String>,
        val shortlist: List<String>,
        val name: String?,
        val photos: Int,
        val screening: Boolean,
        /** Free days left before the member has to pay to stay; null for a member not on pay-to-stay. */
        var payToStayDays: Int?
    )

    /** An interest one member sent another: pending, accepted, filtered or expired. */
    class Interest(val from: String, val to: String, val status: String)

    /** A voice or video meet call one member made to another, [duration] seconds long (0: not answered). */
    class Meet(val from: String, val to: String, val type: String, val duration: Int)

    /** A live event: [status] upcoming, live or completed; [participants] the members counted in. */
    class LiveEvent(val id: Int, val name: String, val status: String, val callType: String, val url: String,
        val participants: MutableList<String>)

    private class Data(val members: List<Member>, val interests: List<Interest>, val meets: List<Meet>,
        val liveEvents: List<LiveEvent>, val liveContent: JsonObject, val livePasses: Map<String, Int>)

    private val gson = Gson()
    private val server = MockWebServer()
    private val data = javaClass.getResourceAsStream("members.json")!!.reader().use { gson.fromJson(it, Data::class.java) }
    val members: MutableMap<String, Member> = data.members.associateBy(Member::memberlogin).toMutableMap()
    val interests = data.interests.toMutableList()
    /** Meet calls, oldest first. */
    val meets = data.meets.toMutableList()
    val liveEvents = data.liveEvents.toMutableList()
    /** Live-event passes a member has left. */
    val livePasses = data.livePasses.toMutableMap()
    var batchRequests = 0
    val requestCount get() = server.requestCount
    /** Session token to member login. */
    val sessions = mutableMapOf<String, String>()
    /** Auto-login token to member login: what a silent re-login may use instead of the session token. */
    val autologinTokens = mutableMapOf<String, String>()
    val devices = mutableMapOf<String, JsonObject>()
    val trackedEvents = mutableMapOf<String, MutableList<JsonObject>>()
    /** Text messages sent to members' mobiles, newest last. */
    val sentSms = mutableListOf<Pair<String, String>>()
    private val loginOtps = mutableMapOf<String, String>()
    private val failedOtps = mutableMapOf<String, Int>()
    private val guestTokens = mutableSetOf<String>()
    /** Guest token to the member whose password it may reset, the code sent and whether it was verified. */
    private val resets = mutableMapOf<String, Triple<String, String, Boolean>>()

    /** Starts the server on this machine at [port]. */
    fun start(port: Int) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@StandInBackend) {
                answer(request)
            }
        }
        server.start(port)
    }

    fun shutdown() = server.shutdown()

    private fun openSession(memberlogin: String): String =
        UUID.randomUUID().toString().also { sessions[it] = memberlogin }

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val segments = url.pathSegments
        val route = "${request.method} ${url.encodedPath}"
        return when {
            route.startsWith("GET /api/config/user/") -> config(segments[3], url.queryParameter("fieldset"))
            route.startsWith("PUT /api/device/") -> authorised(request, segments[2]) {
                devices[it] = JsonParser.parseString(request.body.readUtf8()).asJsonObject.getAsJsonObject("data")
                json(200, mapOf("data" to devices[it]))
            }
            route.startsWith("POST /api/track/") -> authorised(request, segments[2]) {
                val events = JsonParser.parseString(request.body.readUtf8()).asJsonObject.getAsJsonArray("events")
                val stored = trackedEvents.getOrPut(it) { mutableListOf() }
                events.forEach { event -> stored.add(event.asJsonObject) }
                json(200, mapOf("tracked" to events.size()))
            }
            route.startsWith("POST /api/batch/") && segments.getOrNull(3) == "launch" -> relogin(request, segments[2]) { auth ->
                json(200, mapOf("data" to mapOf("updateLogin" to mapOf("data" to auth),
                    "batch" to LAUNCH_ITEMS.mapValues { (_, url) ->
                        batchItem(members.getValue(segments[2]), url.format(segments[2])) ?: mapOf("error" to "no such endpoint: $url")
                    })))
            }
            route.startsWith("POST /api/login/update/") -> relogin(request, segments[3]) { json(200, mapOf("data" to it)) }
            route.startsWith("POST /api/batch/") -> members[segments[2]]?.let { member ->
                batchRequests++
                val loggedIn = sessions[request.getHeader("X-Access-Token")] == member.memberlogin
                counts(member, request.body.readUtf8()) { url ->
                    batchItem(member, url)?.let { if (loggedIn) it else mapOf("error" to "not logged in") }
                }
            }
                ?: json(404, mapOf("error" to "member not found"))
            route == "POST /api/login" -> login(form(request))
            route == "POST /api/login/otp" -> sendLoginOtp(form(request)["username"].orEmpty())
            route == "GET /api/guest/token" -> json(200, mapOf("token" to UUID.randomUUID().toString().also { guestTokens.add(it) }))
            route == "POST /api/profiles" -> asGuest(request) { register(JsonParser.parseString(request.body.readUtf8()).asJsonObject) }
            route == "POST /api/users/guest/validate" -> asGuest(request) {
                val email = JsonParser.parseString(request.body.readUtf8()).asJsonObject.getAsJsonObject("data").get("email").asString
                if (findMember(email) != null) emailTaken() else json(200, mapOf("status" to "success"))
            }
            route.startsWith("GET /api/meets/") && segments.getOrNull(3) == "logs" -> authorised(request, segments[2]) { memberlogin ->
                json(200, mapOf("data" to meets.filter { memberlogin == it.from || memberlogin == it.to }.asReversed().map {
                    val other = members.getValue(if (it.from == memberlogin) it.to else it.from)
                    mapOf("memberlogin" to other.memberlogin, "name" to (other.name ?: other.memberlogin), "type" to it.type, "duration" to it.duration)
                }))
            }
            route.startsWith("GET /api/live/") && segments.getOrNull(3) == "widget" -> authorised(request, segments[2]) {
                json(200, mapOf("event" to liveWidgetEvent(it)))
            }
            route.startsWith("GET /api/live/") && segments.getOrNull(3) == "status" -> authorised(request, segments[2]) {
                val event = liveWidgetEvent(it)
                json(200, mapOf("eventId" to event?.get("id"), "status" to event?.get("status"),
                    "confirmed" to (event?.get("acceptedStatus") == "accepted")))
            }
            route.startsWith("GET /api/live/") && segments.getOrNull(3) == "content" -> authorised(request, segments[2]) {
                json(200, liveContent(it))
            }
            route.startsWith("POST /api/live/") && segments.getOrNull(5) == "optin" -> authorised(request, segments[2]) {
                val event = liveEvents.firstOrNull { event -> event.id.toString() == segments[4] }
                when {
                    event == null -> json(404, mapOf("error" to "no such event"))
                    event.status == "completed" -> json(410, mapOf("error" to "the event is over"))
                    it in event.participants -> json(409, mapOf("error" to "already counted in"))
                    else -> json(200, mapOf("status" to "success")).also { _ -> event.participants.add(it) }
                }
            }
            route.startsWith("GET /api/paytostay/") -> authorised(request, segments[2]) {
                payToStayPage(members.getValue(it), url.queryParameter("reg_mode") == "Y")
            }
            route.startsWith("PUT /api/contacts/") -> authorised(request, segments[2]) {
                val contact = JsonParser.parseString(request.body.readUtf8()).asJsonObject.getAsJsonObject("data")
                members.getValue(it).mobile = contact.get("mobile").asString
                json(200, mapOf("status" to "success"))
            }
            route.startsWith("POST /api/password/") -> {
                val guest = request.getHeader("X-Access-Token")
                if (guest !in guestTokens) json(401, mapOf("status" to "error", "message" to "Session expired"))
                else passwordReset(segments.drop(2).joinToString("/"), guest!!, form(request))
            }
            else -> json(404, mapOf("error" to "no such endpoint: $route"))
        }
    }

    /** Runs [answer] when the request carries a guest token this server gave out. */
    private fun asGuest(request: RecordedRequest, answer: () -> MockResponse): MockResponse =
        if (request.getHeader("X-Access-Token") in guestTokens) answer()
        else json(401, mapOf("error" to mapOf("message" to "Session expired")))

    private fun emailTaken() = json(400, mapOf("error" to mapOf(
        "message" to "This email ID is already registered", "message_shortcode" to "email_already_registered")))

    /** Adds the member a registration describes, with a first session. */
    private fun register(body: JsonObject): MockResponse {
        val data = body.getAsJsonObject("data")
        val user = body.getAsJsonObject("user")
        val email = user.get("emailid").asString
        if (findMember(email) != null) return emailTaken()
        val member = Member("ZLV" + (1001 + members.size), email, "", user.get("password").asString, emptyMap(), false,
            data.getAsJsonObject("basic").get("gender").asString, "", emptyList(), emptyList(), emptyList(),
            data.getAsJsonObject("basic").get("first_name").asString, 0, false, PAY_TO_STAY_FREE_DAYS)
        members[member.memberlogin] = member
        return json(200, mapOf("data" to mapOf("account" to mapOf("memberlogin" to member.memberlogin)),
            "access_token" to openSession(member.memberlogin)))
    }

    private fun findMember(username: String): Member? =
        members.values.firstOrNull { it.email.equals(username, ignoreCase = true) || it.mobile == username }

    private fun notFound(username: String) = status("error",
        if ("@" in username) "email_not_registered" else "mobile_not_registered",
        "This ${if ("@" in username) "email ID" else "mobile no."} is not registered with us")

    private fun login(fields: Map<String, String>): MockResponse {
        val username = fields["username"].orEmpty().trim()
        val member = findMember(username) ?: return notFound(username)
        val otp = fields["password"].takeIf { fields["type"] == "otp" }
        return when {
            otp == null && fields["password"] != member.password -> status("error", "invalid_password", "The password you entered is incorrect")
            otp != null && failedOtps.getOrDefault(member.memberlogin, 0) >= MAX_OTP_TRIES ->
                status("error", "otp_verify_limit", "Too many incorrect attempts. Please try again later")
            otp != null && otp != loginOtps[member.memberlogin] -> {
                failedOtps.merge(member.memberlogin, 1, Int::plus)
                status("error", "invalid_otp", "The OTP you entered is incorrect")
            }
            member.screening -> json(200, mapOf("status" to "error", "code" to "rog_screening", "data" to mapOf(
                "status_header" to "Your profile is under screening", "status_message" to "We will let you know once it is live")))
            else -> {
                loginOtps.remove(member.memberlogin)
                failedOtps.remove(member.memberlogin)
                json(200, mapOf("status" to "success", "data" to mapOf(
                    "access_token" to openSession(member.memberlogin), "memberlogin" to member.memberlogin)))
            }
        }
    }

    private fun sendLoginOtp(username: String): MockResponse {
        val member = findMember(username.trim()) ?: return notFound(username)
        if (sentSms.count { it.first == member.mobile } >= MAX_OTP_SENDS) {
            return status("error", "otp_send_limit", "You have reached the OTP limit for today")
        }
        loginOtps[member.memberlogin] = sendOtp(member)
        return status("success", null, "OTP sent to ${masked(member.mobile)}")
    }

    private fun passwordReset(step: String, guest: String, fields: Map<String, String>): MockResponse {
        val reset = resets[guest]
        return when (step) {
            "otp" -> {
                val member = findMember(fields["username"].orEmpty().trim()) ?: return notFound(fields["username"].orEmpty())
                resets[guest] = Triple(member.memberlogin, sendOtp(member), false)
                json(200, mapOf("status" to "success", "data" to mapOf(
                    "message" to "OTP sent to ${masked(member.mobile)}", "mobile" to masked(member.mobile))))
            }
            "otp/verify" -> if (reset != null && reset.second == fields["otp"]) {
                resets[guest] = reset.copy(third = true)
                status("success", null, null)
            } else status("error", null, "The OTP you entered is incorrect")
            else -> if (reset != null && reset.third && reset.second == fields["otp"]) {
                members.getValue(reset.first).password = fields.getValue("password")
                resets.remove(guest)
                status("success", null, "Your password has been reset")
            } else status("error", null, "Please verify the OTP first")
        }
    }

    private fun sendOtp(member: Member): String {
        val otp = (1000..9999).random().toString()
        sentSms.add(member.mobile to "<#> $otp is your OTP to log in. Do not share it with anyone.")
        return otp
    }

    private fun masked(mobile: String) = mobile.take(2) + "*".repeat(mobile.length - 4) + mobile.takeLast(2)

    private fun form(request: RecordedRequest): Map<String, String> =
        request.body.readUtf8().split("&").filter { "=" in it }.associate {
            val (key, value) = it.split("=", limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    private fun status(status: String, code: String?, message: String?) =
        json(200, mapOf("status" to status, "code" to code, "message" to message).filterValues { it != null })

    /**
     * Logs [memberlogin] in again by the auto-login token or the session token it sends, opening a new session
     * and auto-login token, and answers with [answer] of them; 401 for any other token.
     */
    private fun relogin(request: RecordedRequest, memberlogin: String, answer: (Map<String, String>) -> MockResponse): MockResponse {
        val url = request.requestUrl!!
        if (autologinTokens[url.queryParameter("autologin_token")] != memberlogin && sessions[request.getHeader("X-Access-Token")] != memberlogin)
            return json(401, mapOf("error" to "not logged in"))
        return answer(mapOf("access_token" to openSession(memberlogin), "memberlogin" to memberlogin,
            "autologin_token" to UUID.randomUUID().toString().also { autologinTokens[it] = memberlogin },
            "session_id" to UUID.randomUUID().toString()))
    }

    /** Answers one member batch item by its relative URL, from the member's stored data; null for other URLs. */
    private fun batchItem(member: Member, relativeUrl: String): Map<String, Any>? = when (relativeUrl.removePrefix("/")) {
        "api/profile/${member.memberlogin}" -> mapOf("data" to listOf(mapOf("memberlogin" to member.memberlogin,
            "gender" to member.gender, "name" to member.name, "photoDetails" to mapOf("count" to member.photos))))
        "api/profile/${member.memberlogin}/contact" -> mapOf("data" to mapOf("details" to mapOf("email" to member.email, "mobile" to member.mobile)))
        "api/viewconfig/${member.memberlogin}" -> mapOf("data" to mapOf("dock" to emptyList<Any>()))
        "api/profile/${member.memberlogin}/visitors" -> mapOf("data" to mapOf("count" to member.visitors.size))
        "api/profile/${member.memberlogin}/shortlist" -> mapOf("data" to mapOf("count" to member.shortlist.size))
        "api/profile/${member.memberlogin}/viewed" -> mapOf("data" to mapOf("count" to member.viewed.size))
        "api/inbox/${member.memberlogin}/pending" ->
            mapOf("data" to mapOf("count" to interests.count { it.to == member.memberlogin && it.status == "pending" }))
        else -> null
    }

    /**
     * Answers each item of a count batch from the members, their interests and what they viewed; an item
     * whose relative URL [answerItem] answers is answered by it.
     */
    private fun counts(member: Member, body: String, answerItem: (String) -> Map<String, Any>?): MockResponse {
        val matches = members.values.filter { it.gender != member.gender }
        fun viewedCount(item: JsonObject, candidates: List<Member>) =
            candidates.count { (it.memberlogin in member.viewed) == (item.getAsJsonObject("query")?.get("viewed")?.asString == "Y") }
        val answer = JsonParser.parseString(body).asJsonObject.entrySet().associate { (key, value) ->
            val item = value.asJsonObject
            item.get("relative_url")?.asString?.let(answerItem)?.let { return@associate key to it }
            key to mapOf("data" to when (key) {
                "invitations" -> {
                    val received = interests.filter { it.to == member.memberlogin }
                    item.getAsJsonObject("query").getAsJsonArray("fieldset").map { it.asString }.associateWith { field ->
                        when (field) {
                            "connect_pending_total" -> received.count { it.status == "pending" }
                            "connect_accepted_total" -> received.count { it.status == "accepted" }
                            "connect_filtered_total" -> received.count { it.status == "filtered" }
                            "connect_pending_expired" -> received.count { it.status == "expired" }
                            else -> 0
                        }
                    }
                }
                "recommendation" -> mapOf("profiles" to matches.filter { other ->
                    interests.none { setOf(it.from, it.to) == setOf(member.memberlogin, other.memberlogin) }
                }.map { mapOf("memberlogin" to it.memberlogin) })
                "shortlist" -> mapOf("count" to member.shortlist.size)
                "near_me" -> mapOf("count" to viewedCount(item, matches.filter { it.city == member.city }))
                "discovery_recent_visitors_viewed", "discovery_recent_visitors_unviewed" ->
                    mapOf("count" to viewedCount(item, matches.filter { it.memberlogin in member.visitors }))
                else -> mapOf("count" to viewedCount(item, matches))
            })
        }
        return json(200, answer)
    }

    /** The pay-to-stay page for the member's free days left, or for the connections waiting once none are left. */
    private fun payToStayPage(member: Member, regMode: Boolean): MockResponse {
        val days = member.payToStayDays ?: return json(404, mapOf("error" to "not on pay-to-stay"))
        val connections = interests.count { member.memberlogin in setOf(it.from, it.to) && it.status == "accepted" }
        val highlighted = if (days > 0) "$days free days" else "$connections connection${if (connections == 1) "" else "s"}"
        return json(200, mapOf("data" to mapOf("pending_days" to days,
            "heading" to when {
                regMode -> "Welcome, ${member.name}! Your profile is live"
                days > 0 -> "Your free days end soon"
                else -> "Your free days are over"
            },
            "unlocked_description" to if (days > 0) "You have unlocked $highlighted" else "You have $highlighted waiting for you",
            "highlighted_text" to highlighted,
            "description" to if (days > 0) "Go Premium to keep meeting your matches after them" else "Go Premium to stay and keep talking to them",
            "button_text" to "Go Premium")))
    }

    private fun config(memberlogin: String, fieldset: String?): MockResponse {
        val member = members[memberlogin] ?: return json(404, mapOf("error" to "member not found"))
        return when (fieldset) {
            "experiment" -> json(200, mapOf("data" to mapOf("experiments" to member.experiments)))
            "photo_gamification" -> json(200, mapOf("data" to mapOf("lorreDor" to mapOf("blurProfilePhotos" to member.blurProfilePhotos))))
            else -> json(400, mapOf("error" to "unknown fieldset $fieldset"))
        }
    }

    /** The event the member's widget shows: the first not over yet, or one the member took part in. */
    private fun liveWidgetEvent(memberlogin: String): Map<String, Any>? =
        liveEvents.firstOrNull { it.status != "completed" || memberlogin in it.participants }?.let {
            val counted = memberlogin in it.participants
            mapOf("id" to it.id, "name" to it.name, "status" to it.status, "callType" to it.callType, "url" to it.url,
                "invitationStatus" to if (counted) "confirmed" else "invited",
                "statusCode" to LIVE_STATUSES.indexOf(it.status) + 1, "statusText" to it.status,
                "acceptedStatus" to if (counted) "accepted" else "pending")
        }

    /** The live pages' content with the events held so far, the member's passes and the member's event counts. */
    private fun liveContent(memberlogin: String): Map<String, Any?> {
        val held = liveEvents.filter { it.status == "completed" }
        val (joined, open) = liveEvents.filter { it.status != "completed" }.partition { memberlogin in it.participants }
        val content = gson.fromJson(data.liveContent, Map::class.java) + ("eventsConductedCount" to
            mapOf("eventsConducted" to held.size, "totalParticipants" to held.sumOf { it.participants.size }))
        return mapOf("content" to content,
            "quota" to livePasses[memberlogin]?.let { mapOf("label" to "Passes left", "count" to it) },
            "counts" to mapOf("upcoming" to open.size, "attending" to joined.size,
                "past" to held.count { memberlogin in it.participants }))
    }

    /** Runs [answer] for the member in the path when the request carries that member's session token. */
    private fun authorised(request: RecordedRequest, memberlogin: String, answer: (String) -> MockResponse): MockResponse =
        if (sessions[request.getHeader("X-Access-Token")] == memberlogin) answer(memberlogin)
        else json(401, mapOf("error" to "not logged in"))

    private companion object {
        /** The member batch the launch batch answers along with the re-login. */
        val LAUNCH_ITEMS = mapOf("memberData" to "api/profile/%s", "appData" to "api/app/%s", "draftSettings" to "api/draft/settings/%s",
            "connectDraftList" to "api/draft/list/%s", "memberContact" to "api/profile/%s/contact", "viewConfig" to "api/viewconfig/%s")
        val LIVE_STATUSES = listOf("upcoming", "live", "completed")
        const val MAX_OTP_TRIES = 3
        const val MAX_OTP_SENDS = 5
        const val PAY_TO_STAY_FREE_DAYS = 7
    }

    private fun json(code: Int, body: Any) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(gson.toJson(body))
}
