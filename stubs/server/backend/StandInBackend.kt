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
        val mobile: String,
        var password: String,
        val experiments: Map<String, String>,
        val blurProfilePhotos: Boolean,
        val gender: String,
        val city: String,
        val viewed: List<String>,
        val visitors: List<String>,
        val shortlist: List<String>
    )

    /** An interest one member sent another: pending, accepted, filtered or expired. */
    class Interest(val from: String, val to: String, val status: String)

    private class Data(val members: List<Member>, val interests: List<Interest>)

    private val gson = Gson()
    private val server = MockWebServer()
    private val data = javaClass.getResourceAsStream("members.json")!!.reader().use { gson.fromJson(it, Data::class.java) }
    val members: Map<String, Member> = data.members.associateBy(Member::memberlogin)
    val interests = data.interests.toMutableList()
    var batchRequests = 0
    /** Session token to member login. */
    val sessions = mutableMapOf<String, String>()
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
            route.startsWith("POST /api/batch/") -> members[segments[2]]?.let { batchRequests++; counts(it, request.body.readUtf8()) }
                ?: json(404, mapOf("error" to "member not found"))
            route == "POST /api/login" -> login(form(request))
            route == "POST /api/login/otp" -> sendLoginOtp(form(request)["username"].orEmpty())
            route == "GET /api/guest/token" -> json(200, mapOf("token" to UUID.randomUUID().toString().also { guestTokens.add(it) }))
            route.startsWith("POST /api/password/") -> {
                val guest = request.getHeader("X-Access-Token")
                if (guest !in guestTokens) json(401, mapOf("status" to "error", "message" to "Session expired"))
                else passwordReset(segments.drop(2).joinToString("/"), guest!!, form(request))
            }
            else -> json(404, mapOf("error" to "no such endpoint: $route"))
        }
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

    /** Answers each item of a count batch from the members, their interests and what they viewed. */
    private fun counts(member: Member, body: String): MockResponse {
        val matches = members.values.filter { it.gender != member.gender }
        fun viewedCount(item: JsonObject, candidates: List<Member>) =
            candidates.count { (it.memberlogin in member.viewed) == (item.getAsJsonObject("query")?.get("viewed")?.asString == "Y") }
        val answer = JsonParser.parseString(body).asJsonObject.entrySet().associate { (key, value) ->
            val item = value.asJsonObject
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

    private fun config(memberlogin: String, fieldset: String?): MockResponse {
        val member = members[memberlogin] ?: return json(404, mapOf("error" to "member not found"))
        return when (fieldset) {
            "experiment" -> json(200, mapOf("data" to mapOf("experiments" to member.experiments)))
            "photo_gamification" -> json(200, mapOf("data" to mapOf("lorreDor" to mapOf("blurProfilePhotos" to member.blurProfilePhotos))))
            else -> json(400, mapOf("error" to "unknown fieldset $fieldset"))
        }
    }

    /** Runs [answer] for the member in the path when the request carries that member's session token. */
    private fun authorised(request: RecordedRequest, memberlogin: String, answer: (String) -> MockResponse): MockResponse =
        if (sessions[request.getHeader("X-Access-Token")] == memberlogin) answer(memberlogin)
        else json(401, mapOf("error" to "not logged in"))

    private companion object {
        const val MAX_OTP_TRIES = 3
        const val MAX_OTP_SENDS = 5
    }

    private fun json(code: Int, body: Any) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(gson.toJson(body))
}
