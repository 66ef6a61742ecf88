// Stand-in for the app's backend server, which can't be had here: a local HTTP server on this
// machine (okhttp's MockWebServer does the serving) that keeps members, sessions, devices and
// tracked events in memory, loaded from members.json, and answers the endpoints the app calls
// with results computed from that state. The start command and the tests run it.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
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
        val password: String,
        val experiments: Map<String, String>,
        val blurProfilePhotos: Boolean
    )

    private class Data(val members: List<Member>)

    private val gson = Gson()
    private val server = MockWebServer()
    val members: Map<String, Member> = javaClass.getResourceAsStream("members.json")!!.reader().use {
        gson.fromJson(it, Data::class.java).members.associateBy(Member::memberlogin)
    }
    /** Session token to member login. */
    val sessions = mutableMapOf<String, String>()
    val devices = mutableMapOf<String, JsonObject>()
    val trackedEvents = mutableMapOf<String, MutableList<JsonObject>>()

    /** Starts the server and returns its base URL. */
    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@StandInBackend) {
                answer(request)
            }
        }
        server.start()
        return server.url("/").toString()
    }

    fun shutdown() = server.shutdown()

    fun openSession(memberlogin: String): String =
        UUID.randomUUID().toString().also { sessions[it] = memberlogin }

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val segments = url.pathSegments
        val route = "${request.method} /" + segments.mapIndexed { i, s -> if (i == 3) "{}" else s }.joinToString("/")
        return when (route) {
            "GET /api/config/user/{}" -> config(segments[3], url.queryParameter("fieldset"))
            "PUT /api/device/{}" -> authorised(request, segments[3]) {
                devices[it] = JsonParser.parseString(request.body.readUtf8()).asJsonObject.getAsJsonObject("data")
                json(200, mapOf("data" to devices[it]))
            }
            "POST /api/track/{}/events" -> authorised(request, segments[2]) {
                val events = JsonParser.parseString(request.body.readUtf8()).asJsonObject.getAsJsonArray("events")
                val stored = trackedEvents.getOrPut(it) { mutableListOf() }
                events.forEach { event -> stored.add(event.asJsonObject) }
                json(200, mapOf("tracked" to events.size()))
            }
            else -> json(404, mapOf("error" to "no such endpoint: $route"))
        }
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

    private fun json(code: Int, body: Any) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(gson.toJson(body))
}
