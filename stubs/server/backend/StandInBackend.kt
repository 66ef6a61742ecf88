// Stand-in for the app's backend server, which can't be had here: a local HTTP server on this
// machine (okhttp's MockWebServer does the serving) that keeps members, sessions, devices and
// tracked events in memory, loaded from members.json, and answers the endpoints the app calls
// with results computed from that state. The start command and the tests run it.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLDecoder
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import payment.checkout.PaymentCheckout
import sdk.LiveSocketServer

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
        val photos: List<String>?,
        val screening: Boolean,
        /** Free days left before the member has to pay to stay; null for a member not on pay-to-stay. */
        var payToStayDays: Int?,
        val membership: String? = null,
        val online: Boolean = false
    ) {
        /** Product code of the member's premium plan; null for a free member. */
        var planCode: String? = null
        /** The membership's plan name and days left, and whether its renewal was asked for. */
        val plan: String? = null
        val daysLeft = 0
        var vipRenewalRequested = false
        /** The day the plan the member paid for here ends; null for a member who never paid. */
        @Transient var paidUntil: LocalDate? = null
        val age: Int? = null
        /** What the member's profile says of them: e.g. 5' 6", Marathi, Brahmin, Software Engineer. */
        val height: String? = null
        val motherTongue: String? = null
        val caste: String? = null
        val profession: String? = null
        var mobileVerified = false
        var emailVerified = false
        /** "ON" when the member edits the message before each connect; null is off. */
        var editBeforeConnect: String? = null
        /** Where the member lives, for the near-me lists of others; null when not known. */
        val lat: Double? = null
        val lng: Double? = null
        /** Whether the member turned off matching by their location. */
        val locationOff = false
        /** The hours of the day the member takes calls in; null: any time. */
        var callHours: IntRange? = null
        /** A member who joined lately: members who are not premium may not connect yet. */
        val recentlyJoined = false
    }

    /**
     * An interest one member sent another [sentDaysAgo] days ago: pending, accepted, declined, cancelled, filtered or
     * expired; with the message sent with it.
     */
    class Interest(val from: String, val to: String, var status: String, val message: String? = null, val sentDaysAgo: Int = 0)

    /** A voice or video meet call one member made to another, [duration] seconds long (0: not answered). */
    class Meet(val from: String, val to: String, val type: String, val duration: Int)

    /** A chat message; the times are epoch milliseconds, null while the message has not been delivered or read. */
    class Message(val from: String, val to: String, val text: String, val sentAt: Long, var deliveredAt: Long?, var readAt: Long?)

    /** A premium plan in the catalogue, cheapest first, [months] long; [benefits] are image paths. */
    class Plan(val productCode: String, val name: String, val price: Int, val months: Int, val benefits: List<String>)

    /** An add-on sold with the plans: a profile booster or another add-on such as care. */
    class Addon(val productCode: String, val amount: Int, val description: String, val tooltip: String, val booster: Boolean)

    /** A member's order of a plan with add-ons, priced from the catalogue; paid once the payment gateway says so. */
    class Order(val id: String, val memberlogin: String, val productCode: String, val amount: Int) {
        var paid = false
    }

    /** A bank paying orders of at least [minAmount] in instalments: months to interest rate a year (%). */
    class EmiBank(val code: String, val name: String, val minAmount: Int, val rates: Map<Int, Double>)

    /** A centre where members may pay in person. */
    class Centre(val name: String, val address: String, val city: String, val phone: String)

    /** A live event: [status] upcoming, live or completed; [participants] the members counted in. */
    class LiveEvent(val id: Int, val name: String, val status: String, val callType: String, val url: String,
        val participants: MutableList<String>, val startDate: String)

    /** A call two participants of live event [eventId] had with each other. */
    class LiveCall(val eventId: Int, val from: String, val to: String)

    /** An entry of a type-ahead list (occupations, employers, colleges…). */
    class Lookup(val id: String, val value: String)

    private class Data(val members: List<Member>, val interests: List<Interest>, val meets: List<Meet>, val messages: List<Message>,
        val plans: List<Plan>, val addons: List<Addon>, val emiBanks: List<EmiBank>, val centres: List<Centre>, val comparePlansImage: String, val liveEvents: List<LiveEvent>,
        val liveContent: JsonObject, val livePasses: Map<String, Int>, val cannedMessages: List<String>,
        val lookups: Map<String, List<Lookup>>, val liveCalls: List<LiveCall>, val benefitTexts: Map<String, String>)

    private val gson = Gson()
    private val server = MockWebServer()
    private val data = javaClass.getResourceAsStream("members.json")!!.reader().use { gson.fromJson(it, Data::class.java) }
    val members: MutableMap<String, Member> = data.members.associateBy(Member::memberlogin).toMutableMap()
    /** Interests, meets and messages change on the server's thread while tests read them: copied on each change. */
    val interests: MutableList<Interest> = CopyOnWriteArrayList(data.interests)
    /** Meet calls, oldest first. */
    val meets: MutableList<Meet> = CopyOnWriteArrayList(data.meets)
    /** Chat messages, oldest first. */
    val messages: MutableList<Message> = CopyOnWriteArrayList(data.messages)
    val plans = data.plans
    val addons = data.addons
    val orders = mutableMapOf<String, Order>()
    /** Order id to the bank and months of the EMI plan it is paid in. */
    val emiOrders = mutableMapOf<String, Pair<String, Int>>()
    val liveEvents = data.liveEvents.toMutableList()
    /** Live-event passes a member has left. */
    val livePasses = data.livePasses.toMutableMap()
    /** Type-ahead list name to its entries. */
    val lookups = data.lookups
    val liveCalls = data.liveCalls.toMutableList()
    var batchRequests = 0
    /** Member batches: those asking for the member's own data. */
    var memberBatchRequests = 0
    val requestCount get() = server.requestCount
    /** Session token to member login. */
    val sessions = mutableMapOf<String, String>()
    /** Auto-login token to member login: what a silent re-login may use instead of the session token. */
    val autologinTokens = mutableMapOf<String, String>()
    val devices = mutableMapOf<String, JsonObject>()
    val trackedEvents = mutableMapOf<String, MutableList<JsonObject>>()
    /** A self-describing event the app's Snowplow tracker sent: its user id, schema and data. */
    class SnowplowEvent(val userId: String?, val schema: String, val data: JsonObject)
    val snowplowEvents = mutableListOf<SnowplowEvent>()
    /** The ids of the events collected: a tracker sends an event again when it is not sure it arrived. */
    private val snowplowEventIds = mutableSetOf<String>()
    /** Text messages sent to members' mobiles, newest last. */
    val sentSms = mutableListOf<Pair<String, String>>()
    /** Interests sent today, which may not be reminded of yet, and those reminded of. */
    private val sentToday = mutableSetOf<Interest>()
    private val reminded = mutableSetOf<Interest>()
    /** Member to profile: blocked, hidden, and invitations deleted unanswered. */
    val blocks = mutableSetOf<Pair<String, String>>()
    /** Misuse reports: who reported whom, and why. */
    val reports = mutableListOf<Triple<String, String, String>>()
    private val hidden = mutableSetOf<Pair<String, String>>()
    /** Photo requests, viewer to profile. */
    val photoRequests = mutableSetOf<Pair<String, String>>()
    val ignored = mutableSetOf<Pair<String, String>>()
    /** Contacts viewed, viewer to profile: the viewer's phone book. */
    val contactsViewed = mutableSetOf<Pair<String, String>>()
    private val loginOtps = mutableMapOf<String, String>()
    private val failedOtps = mutableMapOf<String, Int>()
    private val guestTokens = mutableSetOf<String>()
    /** Confirmation mails sent: the address and the link's token, newest last. */
    val sentMails = mutableListOf<Pair<String, String>>()
    /** Member to the number being verified, the OTP sent to it and the wrong OTPs tried. */
    private val phoneOtps = mutableMapOf<String, Triple<String, String, Int>>()
    /** Guest token to the member whose password it may reset, the code sent and whether it was verified. */
    private val resets = mutableMapOf<String, Triple<String, String, Boolean>>()

    /** A member's photo: its file as uploaded (empty for the photos members.json lists). */
    class Photo(val id: Int, val bytes: ByteArray)

    private var lastPhotoId = 0
    /** Member login to the member's photos, the profile photo first. */
    val photos: MutableMap<String, MutableList<Photo>> = members.values.associate { member ->
        member.memberlogin to member.photos.orEmpty().map { Photo(++lastPhotoId, ByteArray(0)) }.toMutableList()
    }.toMutableMap()
    /** Member login to the photo details the member last sent. */
    val photoDetails = mutableMapOf<String, JsonObject>()
    /** Member login to whether the member dismissed the matches list's nudge. */
    val nudgeDismissed = mutableMapOf<String, Boolean>()
    /** Members whose matches list shows only their most preferred matches (those in their city). */
    val mostPreferred = mutableSetOf<String>()
    /** Member login to the latitude and longitude the member's last near-me list was asked for. */
    val nearMeLocations = mutableMapOf<String, Pair<Double, Double>>()
    /** A member's daily recommendations: the day they were drawn, the profiles drawn and those skipped. */
    class DrDay(val date: LocalDate, val profiles: List<String>, val skipped: MutableSet<String> = mutableSetOf())
    val drDays = mutableMapOf<String, DrDay>()
    /** Member login of a deleted account to the reason the member gave. */
    val deletedAccounts = mutableMapOf<String, JsonObject>()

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
                val stored = trackedEvents[it] ?: mutableListOf()
                events.forEach { event -> stored.add(event.asJsonObject) }
                trackedEvents[it] = stored
                val member = members.getValue(it)
                if (member.membership == "vip" && events.any { e -> e.asJsonObject.get("name")?.asString == "vip_renewal_request" }) {
                    member.vipRenewalRequested = true
                }
                json(200, mapOf("tracked" to events.size()))
            }
            route == "POST /com.snowplowanalytics.snowplow/tp2" -> {
                val events = JsonParser.parseString(request.body.readUtf8()).asJsonObject.getAsJsonArray("data")
                // Only self-describing events carrying plain JSON in ue_pr are kept, once per
                // event id; a Snowplow collector accepts every event of the payload, including
                // those base64-encoded in ue_px.
                events.map { it.asJsonObject }.filter { it.has("ue_pr") && snowplowEventIds.add(it.get("eid").asString) }.forEach { event ->
                    val inner = JsonParser.parseString(event.get("ue_pr").asString).asJsonObject.getAsJsonObject("data")
                    snowplowEvents += SnowplowEvent(event.get("uid")?.asString, inner.get("schema").asString, inner.getAsJsonObject("data"))
                }
                MockResponse().setResponseCode(200)
            }
            route.startsWith("GET /api/dr/") -> authorised(request, segments[2]) { json(200, mapOf("data" to recommendations(members.getValue(it)))) }
            route.startsWith("POST /api/dr/") && segments.getOrNull(3) == "skip" -> authorised(request, segments[2]) {
                val day = drDay(members.getValue(it))
                day.skipped += JsonParser.parseString(request.body.readUtf8()).asJsonObject.get("profileId").asString
                json(200, mapOf("skipped" to day.skipped.size))
            }
            route.startsWith("POST /api/dr/") && segments.getOrNull(3) == "seen" -> authorised(request, segments[2]) {
                val day = drDay(members.getValue(it))
                day.skipped += day.profiles
                json(200, mapOf("skipped" to day.skipped.size))
            }
            route.startsWith("GET /api/pages/near-me-priming-layer/") -> authorised(request, segments[3]) {
                json(200, mapOf("data" to mapOf("nearMePrimingLayer" to !members.getValue(it).locationOff)))
            }
            route.startsWith("GET /api/pages/membership-details/") -> authorised(request, segments[3]) { membershipDetails(members.getValue(it)) }
            route.startsWith("POST /api/batch/") && segments.getOrNull(3) == "launch" -> relogin(request, segments[2]) { auth ->
                json(200, mapOf("data" to mapOf("updateLogin" to mapOf("data" to auth),
                    "batch" to LAUNCH_ITEMS.mapValues { (_, url) ->
                        batchItem(members.getValue(segments[2]), url.format(segments[2])) ?: mapOf("error" to "no such endpoint: $url")
                    })))
            }
            route.startsWith("POST /api/login/update/") -> relogin(request, segments[3]) { json(200, mapOf("data" to it)) }
            route.startsWith("POST /api/batch/") -> members[segments[2]]?.let { member ->
                batchRequests++
                val body = request.body.readUtf8()
                if (JsonParser.parseString(body).asJsonObject.has("memberData")) memberBatchRequests++
                val loggedIn = sessions[request.getHeader("X-Access-Token")] == member.memberlogin
                counts(member, body) { url ->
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
            route.startsWith("GET /api/live/") && segments.getOrNull(5) == "calls" -> authorised(request, segments[2]) { memberlogin ->
                val event = liveEvents.firstOrNull { it.id.toString() == segments[4] }
                val viewer = members.getValue(memberlogin)
                val socketCalls = LiveSocketServer.calls.map { LiveCall(it.event.toInt(), it.from, it.to) }
                json(200, mapOf("data" to (liveCalls + socketCalls).filter { event?.status == "completed" && it.eventId == event.id }
                    .mapNotNull { if (it.from == memberlogin) it.to else if (it.to == memberlogin) it.from else null }
                    .distinct().map { profile(viewer, members.getValue(it)) }))
            }
            route.startsWith("GET /api/paytostay/") -> authorised(request, segments[2]) {
                payToStayPage(members.getValue(it), url.queryParameter("reg_mode") == "Y")
            }
            route == "POST /v1/photo/uploads" -> sessions[request.getHeader("X-Access-Token")]?.let { uploadPhoto(it, request) }
                ?: json(401, mapOf("error" to mapOf("message" to "Session expired")))
            route.startsWith("GET /api/photos/") -> authorised(request, segments[2]) { memberlogin ->
                json(200, mapOf("photos" to photos.getValue(memberlogin).map {
                    mapOf("photoId" to it.id, "url" to url.resolve("/photos/$memberlogin/${it.id}")!!.toString())
                }))
            }
            route.startsWith("PUT /api/photos/") && segments.size == 3 -> authorised(request, segments[2]) {
                photoDetails[it] = JsonParser.parseString(request.body.readUtf8()).asJsonObject.getAsJsonObject("data")
                json(200, mapOf("status" to "success"))
            }
            route.startsWith("PUT /api/photos/") || route.startsWith("DELETE /api/photos/") -> authorised(request, segments[2]) {
                val memberPhotos = photos.getValue(it)
                val photo = memberPhotos.firstOrNull { photo -> photo.id.toString() == segments[3] }
                    ?: return@authorised json(404, mapOf("error" to mapOf("message" to "No such photo")))
                memberPhotos.remove(photo)
                if (request.method == "PUT") memberPhotos.add(0, photo)
                json(200, mapOf("status" to "success"))
            }
            route.startsWith("GET /photos/") -> photos[segments[1]]?.firstOrNull { it.id.toString() == segments[2] }
                ?.let { MockResponse().setBody(okio.Buffer().write(it.bytes)) } ?: json(404, mapOf("error" to "no such photo"))
            route.startsWith("GET /api/payment/plans/") -> authorised(request, segments[3]) { paymentPlans(members.getValue(it)) }
            route.startsWith("GET /api/payment/addons/") -> authorised(request, segments[3]) {
                val offered = plansOffered(members.getValue(it)).associate { plan -> plan.productCode to addons.map { addon ->
                    (if (addon.booster) plan.withBooster(addon).productCode else addon.productCode) to addon } }
                val sold = offered.values.flatten().toMap()
                json(200, mapOf("addon_products" to sold.mapValues { (code, addon) -> mapOf("product_code" to code,
                    "new_product_code" to code, "amount" to addon.amount, "description" to addon.description,
                    "tooltip_text" to addon.tooltip, "default_selected" to false) },
                    "product_addons_list" to offered.mapValues { (_, rows) -> rows.map { row -> row.first } },
                    "profile_boosters" to sold.filterValues(Addon::booster).keys,
                    "zalvara_cares" to sold.filterValues { addon -> !addon.booster }.keys))
            }
            route.startsWith("POST /api/profiles/") && segments.getOrNull(3) == "list" -> authorised(request, segments[2]) {
                val page = JsonParser.parseString(request.body.readUtf8()).asJsonObject.getAsJsonObject("data")
                json(200, mapOf("data" to profileListPage(members.getValue(it), segments[4], page)))
            }
            route.startsWith("GET /api/profiles/") && segments.getOrNull(3) == "lists" -> authorised(request, segments[2]) { viewer ->
                val first = JsonParser.parseString("{\"page\":1,\"limit_per_page\":$MULTI_LIST_SIZE}").asJsonObject
                json(200, mapOf("data" to url.queryParameter("types").orEmpty().split(",").mapNotNull { type ->
                    MULTI_LIST_KEYS[type]?.let { it to profileListPage(members.getValue(viewer), type, first) }
                }.toMap()))
            }
            route.startsWith("GET /api/profiles/") && segments.getOrNull(3) == "profiles" -> authorised(request, segments[2]) { viewer ->
                json(200, mapOf("data" to url.queryParameter("ids").orEmpty().split(",").associateWith { id ->
                    members[id]?.takeUnless(Member::screening)?.let { profile(members.getValue(viewer), it) }
                }))
            }
            route.startsWith("GET /api/profiles/") && segments.getOrNull(3) == "search" ->
                if (sessions[request.getHeader("X-Access-Token")] == segments[2]) searchById(segments[2], segments.getOrNull(4).orEmpty())
                else json(401, mapOf("status" to "401", "reason" to "logout"))
            route.startsWith("GET /api/profiles/") && segments.getOrNull(3) == "similar" -> authorised(request, segments[2]) { viewer ->
                json(200, similarProfiles(members.getValue(viewer), url.queryParameter("profileid").orEmpty(),
                    url.queryParameter("page")?.toIntOrNull() ?: 1, url.queryParameter("limit_per_page")?.toIntOrNull() ?: 20))
            }
            route.startsWith("GET /api/profiles/") && segments.getOrNull(3) == "nudge" -> authorised(request, segments[2]) {
                json(200, mapOf("data" to mapOf("dismissed" to nudgeDismissed.getOrDefault(it, false))))
            }
            route.startsWith("PUT /api/profiles/") && segments.getOrNull(3) == "nudge" -> authorised(request, segments[2]) {
                nudgeDismissed[it] = JsonParser.parseString(request.body.readUtf8()).asJsonObject.getAsJsonObject("data").get("dismissed").asBoolean
                json(200, mapOf("data" to mapOf("dismissed" to nudgeDismissed[it])))
            }
            route.startsWith("GET /api/profiles/") && segments.getOrNull(3) == "contact" -> authorised(request, segments[2]) { viewer ->
                contact(members.getValue(viewer), segments[4])
            }
            route.startsWith("POST /api/profiles/") && segments.getOrNull(3) == "contact" -> authorised(request, segments[2]) { viewer ->
                contactRequest(members.getValue(viewer), segments[4], segments.getOrNull(5), request.body.readUtf8())
            }
            route.startsWith("PUT /api/profiles/") && segments.getOrNull(3) == "most-preferred" -> authorised(request, segments[2]) {
                val enabled = JsonParser.parseString(request.body.readUtf8()).asJsonObject.getAsJsonObject("data").get("enabled").asBoolean
                if (enabled) mostPreferred.add(it) else mostPreferred.remove(it)
                json(200, mapOf("data" to mapOf("enabled" to enabled)))
            }
            route.startsWith("POST /api/payment/orders/") && segments.size == 4 -> authorised(request, segments[3]) {
                placeOrder(members.getValue(it), JsonParser.parseString(request.body.readUtf8()).asJsonObject)
            }
            route.startsWith("POST /api/payment/orders/") && segments.getOrNull(5) == "verify" -> authorised(request, segments[3]) {
                val order = orders[segments[4]]?.takeIf { order -> order.memberlogin == it }
                    ?: return@authorised json(404, mapOf("error" to "no such order"))
                if (!order.paid && PaymentCheckout.isPaid(order.id)) {
                    order.paid = true
                    val plan = plans.first { plan -> order.productCode.startsWith(plan.productCode) }
                    members.getValue(it).apply { planCode = plan.productCode; paidUntil = LocalDate.now().plusMonths(plan.months.toLong()) }
                }
                json(200, orderJson(order))
            }
            url.encodedPath.startsWith("/api/payment/orders/") && segments.getOrNull(5) == "emi" -> authorised(request, segments[3]) {
                val order = orders[segments[4]]?.takeIf { order -> order.memberlogin == it && !order.paid }
                    ?: return@authorised json(404, mapOf("error" to "no such order"))
                val banks = data.emiBanks.filter { bank -> order.amount >= bank.minAmount }
                if (request.method == "GET") return@authorised json(200, mapOf("data" to mapOf("banks" to banks.map { bank ->
                    mapOf("bank_code" to bank.code, "bank_name" to bank.name, "emi_options" to bank.rates.map { (months, rate) ->
                        val r = rate / 1200
                        val emi = Math.round(order.amount * r / (1 - Math.pow(1 + r, -months.toDouble()))).toInt()
                        mapOf("tenure" to months, "interest_rate" to rate, "emi_amount" to emi, "total_amount" to emi * months)
                    })
                })))
                val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
                val tenure = body.get("tenure").asInt
                val bank = banks.firstOrNull { bank -> bank.code == body.get("bank_code").asString && tenure in bank.rates }
                    ?: return@authorised json(400, mapOf("error" to "No such EMI plan for this order"))
                emiOrders[order.id] = bank.code to tenure
                json(200, orderJson(order))
            }
            route.startsWith("GET /api/stoppage/") -> authorised(request, segments[2]) {
                val member = members.getValue(it)
                val days = member.payToStayDays.takeIf { url.queryParameter("reg_mode") == "Y" }
                val cheapest = plansOffered(member).firstOrNull()?.takeIf { member.planCode == null }
                val page = when {
                    days != null -> mapOf("title" to "Pay to stay", "sub_text" to "$days free days left", "cta_text" to "Pay now")
                    cheapest != null -> mapOf("title" to "Upgrade to Premium", "sub_text" to "Plans from \u20B9${cheapest.price}", "cta_text" to "View plans")
                    else -> null
                }
                json(200, mapOf("data" to mapOf("promotional_stop_page" to page, "uuid" to UUID.randomUUID().toString(),
                    "mobile_verification_stoppage" to if (member.mobileVerified) "N" else "Y")))
            }
            route == "GET /api/lookup" -> sessions[request.getHeader("X-Access-Token")]?.let {
                val city = url.queryParameter("city")
                json(200, mapOf("data" to when (url.queryParameter("fieldset")) {
                    "net_banks" -> lookups.getValue("net_banks")
                    "pickup_cities" -> data.centres.map(Centre::city).distinct().sorted()
                    "centres" -> data.centres.filter { centre -> city == null || centre.city.equals(city, true) }
                    else -> return@let json(400, mapOf("error" to "no such lookup"))
                }))
            } ?: json(401, mapOf("error" to "not logged in"))
            route.startsWith("GET /api/pages/thank-you/") -> authorised(request, segments[3]) {
                orders[url.queryParameter("order_id")]?.takeIf { order -> order.memberlogin == it }?.let { order -> json(200, thankYou(order)) }
                    ?: json(404, mapOf("error" to "no such order"))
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
            route == "POST /api/verification/otp" || route == "PUT /api/verification/verify-otp" ->
                sessions[request.getHeader("X-Access-Token")]?.let {
                    verifyNumber(members.getValue(it), JsonParser.parseString(request.body.readUtf8()).asJsonObject)
                } ?: json(401, mapOf("status" to "error", "message" to "Session expired"))
            route == "GET /api/rog/overview" -> sessions[request.getHeader("X-Access-Token")]?.let { members.getValue(it) }?.let {
                json(200, mapOf("data" to mapOf("stop_page" to if (it.screening) "screening" else "none",
                    "title" to if (it.screening) "Your profile is under screening" else "Your profile is live")))
            } ?: json(401, mapOf("error" to "not logged in"))
            route.startsWith("GET /api/email/confirm/") -> sentMails.lastOrNull { it.second == segments[3] }?.let { mail ->
                members.values.first { it.email == mail.first }.emailVerified = true
                json(200, mapOf("status" to "success"))
            } ?: json(404, mapOf("error" to "no such link"))
            route.startsWith("GET /api/email/") || route.startsWith("POST /api/email/") -> authorised(request, segments[2]) {
                val member = members.getValue(it)
                val error = when {
                    request.method == "GET" -> null
                    member.emailVerified -> "Your email is already confirmed"
                    else -> null.also { sentMails.add(member.email to UUID.randomUUID().toString()) }
                }
                json(200, mapOf("email" to member.email, "verified" to member.emailVerified,
                    "mail_sent" to sentMails.any { mail -> mail.first == member.email }, "error" to error))
            }
            route.startsWith("PUT /api/draft/settings/") -> authorised(request, segments[3]) {
                val setting = JsonParser.parseString(request.body.readUtf8()).asJsonObject.get("editBeforeConnect")?.asString
                if (setting !in setOf("ON", "OFF")) return@authorised json(400, mapOf("error" to "editBeforeConnect is ON or OFF"))
                members.getValue(it).editBeforeConnect = setting
                json(200, mapOf("status" to "success"))
            }
            route.startsWith("GET /api/relationship/") -> authorised(request, segments[2]) { viewer ->
                json(200, url.queryParameter("profiles").orEmpty().split(",").filter { it in members }.map { relationship(viewer, it) })
            }
            route.startsWith("POST /api/relationship/") && segments[3] == "accept_all" -> authorised(request, segments[2]) { viewer ->
                json(200, profileList(members.getValue(viewer), segments[4]).map { relationshipAction(viewer, it.memberlogin, "accept") { null }; relationship(viewer, it.memberlogin) })
            }
            route.startsWith("POST /api/relationship/") -> authorised(request, segments[2]) {
                relationshipAction(it, segments[3], segments[4]) { JsonParser.parseString(request.body.readUtf8()).asJsonObject.get("message")?.asString }
            }
            route.startsWith("GET /api/chat/") -> authorised(request, segments[2]) { viewer -> chat(viewer, segments[3], segments.getOrNull(4)) }
            route.startsWith("POST /api/report/") -> authorised(request, segments[2]) { viewer ->
                val report = JsonParser.parseString(request.body.readUtf8()).asJsonObject
                if (segments[3] !in members) return@authorised json(404, mapOf("error" to "no such profile"))
                reports.add(Triple(viewer, segments[3], report.get("category")?.asString.orEmpty()))
                json(200, mapOf("status" to "success"))
            }
            route.startsWith("POST /api/chat/") -> authorised(request, segments[2]) { viewer ->
                sendMessage(viewer, segments[4], JsonParser.parseString(request.body.readUtf8()).asJsonObject.get("text")?.asString.orEmpty())
            }
            route.startsWith("POST /api/account/") && segments.getOrNull(3) == "delete" -> authorised(request, segments[2]) { gone ->
                deletedAccounts[gone] = JsonParser.parseString(request.body.readUtf8()).asJsonObject.getAsJsonObject("data")
                members.remove(gone)
                sessions.values.removeAll { it == gone }
                autologinTokens.values.removeAll { it == gone }
                interests.removeAll { gone == it.from || gone == it.to }
                meets.removeAll { gone == it.from || gone == it.to }
                messages.removeAll { gone == it.from || gone == it.to }
                json(200, mapOf("del_profile_token" to UUID.randomUUID().toString()))
            }
            route.startsWith("GET /api/lookups/") -> lookups[segments[2]]?.let { list ->
                val query = url.queryParameter("q").orEmpty()
                json(200, mapOf("data" to list.filter { it.value.contains(query, ignoreCase = true) }))
            } ?: json(404, mapOf("error" to "no such list"))
            else -> json(404, mapOf("error" to "no such endpoint: $route"))
        }
    }

    /**
     * The [viewer]'s chats: the profiles of their conversations (newest last message first), their online
     * connections, the last message with [profile] and whether that chat is flagged (the interest was filtered out).
     */
    private fun chat(viewer: String, item: String, profile: String?): MockResponse {
        fun other(from: String, to: String) = if (from == viewer) to else from
        fun blocked(other: String) = viewer to other in blocks || other to viewer in blocks
        val own = messages.filter { viewer == it.from || viewer == it.to }
        return when (item) {
            "conversations" -> json(200, mapOf("data" to own.reversed().map { other(it.from, it.to) }.distinct().filterNot(::blocked)))
            "online" -> json(200, mapOf("data" to interests.filter { it.status == "accepted" && viewer in setOf(it.from, it.to) }
                .map { other(it.from, it.to) }.filter { members.getValue(it).online && !blocked(it) }))
            "last" -> own.lastOrNull { profile in setOf(it.from, it.to) }?.let { message ->
                json(200, mapOf("data" to messageJson(message)))
            } ?: json(404, mapOf("error" to "no messages with $profile"))
            "messages" -> {
                val now = System.currentTimeMillis()
                val thread = own.filter { profile in setOf(it.from, it.to) }
                thread.filter { it.to == viewer && it.readAt == null }.forEach { it.deliveredAt = it.deliveredAt ?: now; it.readAt = now }
                json(200, mapOf("data" to thread.map(::messageJson)))
            }
            "flag" -> json(200, mapOf("data" to mapOf("flagged" to (interestBetween(viewer, profile.orEmpty())?.status == "filtered"))))
            "cansend" -> json(200, mapOf("data" to (connected(viewer, profile.orEmpty()) && !blocked(profile.orEmpty()))))
            else -> json(404, mapOf("error" to "no such chat item: $item"))
        }
    }

    private fun messageJson(message: Message) = mapOf("chatId" to listOf(message.from, message.to).sorted().joinToString("-"),
        "messageId" to messages.indexOf(message).toString(), "senderLogin" to message.from,
        "text" to message.text, "timestamp" to message.sentAt, "sentTime" to message.sentAt,
        "deliveredTime" to message.deliveredAt, "readTime" to message.readAt)

    /** A message of 1 to 1023 characters (trimmed) from [viewer] to a connection that neither blocked. */
    private fun sendMessage(viewer: String, profile: String, text: String): MockResponse {
        val blocked = viewer to profile in blocks || profile to viewer in blocks
        if (!connected(viewer, profile) || blocked) return json(403, mapOf("header" to "Not allowed", "message" to "You can't write to this profile"))
        if (text.trim().length !in 1..1023) return json(400, mapOf("header" to "Not sent", "message" to "A message has 1 to 1023 characters"))
        val message = Message(viewer, profile, text.trim(), System.currentTimeMillis(), null, null).also(messages::add)
        return json(200, mapOf("data" to messageJson(message)))
    }

    private fun connected(a: String, b: String) = interestBetween(a, b)?.status == "accepted"

    private fun interestBetween(a: String, b: String) = interests.lastOrNull { setOf(it.from, it.to) == setOf(a, b) }

    /** How [viewer] sees the relationship with [profile]: MEMBER_ states are the viewer's doing, PROFILE_ states the profile's. */
    private fun relationship(viewer: String, profile: String): Map<String, Any> {
        val interest = interestBetween(viewer, profile)
        val sent = interest?.from == viewer
        val status = when {
            viewer to profile in blocks -> "MEMBER_BLOCKED"
            profile to viewer in blocks -> "PROFILE_BLOCKED"
            viewer to profile in hidden -> "MEMBER_HIDDEN"
            interest == null -> if (members.getValue(viewer).gender == members.getValue(profile).gender) "SAME_GENDER" else "NOT_CONTACTED"
            interest.status == "accepted" -> if (sent) "PROFILE_ACCEPTED" else "MEMBER_ACCEPTED"
            interest.status == "declined" -> if (sent) "PROFILE_DECLINED" else "MEMBER_DECLINED"
            interest.status == "cancelled" -> if (sent) "MEMBER_CANCELLED" else "PROFILE_CANCELLED"
            interest.status == "filtered" -> if (sent) "MEMBER_FILTERED_CONTACTED" else "PROFILE_FILTERED_CONTACTED"
            !sent -> "PROFILE_CONTACTED"
            interest in reminded -> "MEMBER_REMINDER_SENT"
            interest in sentToday -> "MEMBER_CONTACTED_TODAY"
            else -> "MEMBER_CONTACTED"
        }
        return mapOf("memberlogin" to profile, "status" to status, "membership" to (members.getValue(profile).membership ?: "free"),
            "can_communicate" to (interest?.status == "accepted"), "can_remind" to (status == "MEMBER_CONTACTED"),
            "expired" to (expiry(interest).first == "expired"), "ignored" to (viewer to profile in ignored),
            "connect_blocked" to members.getValue(profile).recentlyJoined)
    }

    /** Does [action] of [viewer] on [profile] when their relationship allows it, and answers how the viewer sees it then. */
    private fun relationshipAction(viewer: String, profile: String, action: String, message: () -> String?): MockResponse {
        if (profile !in members) return json(404, mapOf("header" to "Not found", "message" to "No such profile"))
        if (action == "photo_request" && photos.getValue(viewer).isEmpty()) return json(400, mapOf("header" to "Add your photo first",
            "message" to "Members see photo requests from members with a photo", "message_shortcode" to "photo_request_limit_reached"))
        val interest = interestBetween(viewer, profile)
        val received = interest?.to == viewer
        val open = interest?.status in setOf("pending", "filtered", "expired")
        val done = when (action) {
            "connect" -> relationship(viewer, profile)["status"] in setOf("NOT_CONTACTED", "MEMBER_CANCELLED") &&
                Interest(viewer, profile, "pending", message()?.ifEmpty { null }).let { interest?.let(interests::remove); interests.add(it); sentToday.add(it) }
            "accept" -> received && (open || interest?.status == "declined")
            "decline" -> received && open
            "cancel" -> interest != null && !received && open
            "remind" -> relationship(viewer, profile)["status"] == "MEMBER_CONTACTED" && reminded.add(interest!!)
            "delete" -> interest != null && interests.remove(interest) && (!received || ignored.add(viewer to profile))
            "block" -> blocks.add(viewer to profile)
            "ignore" -> ignored.add(viewer to profile)
            "unblock" -> blocks.remove(viewer to profile)
            "unhide" -> hidden.remove(viewer to profile)
            "photo_request" -> photos.getValue(profile).isEmpty() && photoRequests.add(viewer to profile)
            else -> false
        }
        if (!done) return json(400, mapOf("header" to "Not allowed", "message" to "You can't $action this profile now"))
        when (action) {
            "accept" -> {
                interest!!.status = "accepted"
                // A premium member's accept may carry a message, which reaches the other member as a chat message.
                message()?.takeIf { it.isNotBlank() }?.let { sendMessage(viewer, profile, it) }
            }
            "decline" -> interest!!.status = "declined"
            "cancel" -> interest!!.status = "cancelled"
        }
        return json(200, relationship(viewer, profile))
    }

    /** [viewer]'s search for the profile ID [pid]: its status code, visible flag, reason and error type. */
    private fun searchById(viewer: String, pid: String): MockResponse {
        val member = members[pid]
        val (status, reason, error) = when {
            pid.isBlank() -> Triple(401, null, "missing_parameter")
            pid in deletedAccounts -> Triple(401, "profile_deactivated_by_member", "invalid_data")
            member == null -> Triple(401, "invalid_profile_id", "invalid_data")
            member.screening -> Triple(401, "profile_hidden_by_system", "invalid_data")
            pid to viewer in blocks -> Triple(403, null, "profile_hidden_by_member")
            else -> Triple(200, null, null)
        }
        val visible = if (status == 200 && member!!.payToStayDays != 0) "Y" else "N"
        return json(status, mapOf("status" to "$status", "visible" to visible, "reason" to reason, "error_type" to error))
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
            data.getAsJsonObject("basic").get("first_name").asString, null, false, PAY_TO_STAY_FREE_DAYS)
        members[member.memberlogin] = member
        photos[member.memberlogin] = mutableListOf()
        return json(200, mapOf("data" to mapOf("account" to mapOf("memberlogin" to member.memberlogin)),
            "access_token" to openSession(member.memberlogin)))
    }

    /** Keeps the image files of a multipart upload as the member's photos; answers their ids. */
    private fun uploadPhoto(memberlogin: String, request: RecordedRequest): MockResponse {
        val boundary = request.getHeader("Content-Type")!!.toMediaType().parameter("boundary")!!
        val files = mutableListOf<Photo>()
        MultipartReader(request.body, boundary).use { reader ->
            generateSequence { reader.nextPart() }.forEach { part ->
                if ("filename=" !in part.headers["Content-Disposition"].orEmpty()) return@forEach
                if (part.headers["Content-Type"]?.startsWith("image/") != true)
                    return json(400, mapOf("error" to mapOf("message" to "Only photos can be uploaded")))
                files.add(Photo(++lastPhotoId, part.body.readByteArray()))
            }
        }
        photos.getValue(memberlogin).addAll(files)
        return json(200, mapOf("data" to files.map { mapOf("photoId" to it.id) }))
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

    private fun sendOtp(member: Member, mobile: String = member.mobile, purpose: String = "log in"): String {
        val otp = (1000..9999).random().toString()
        sentSms.add(mobile to "<#> $otp is your OTP to $purpose. Do not share it with anyone.")
        return otp
    }

    /**
     * Sends an OTP to the number in [body] (its "otp" absent), or checks the OTP sent last: a right one makes that
     * number the member's, verified.
     */
    private fun verifyNumber(member: Member, body: JsonObject): MockResponse {
        val otp = body.get("otp")?.asString
        val pending = phoneOtps[member.memberlogin]
        return when {
            otp == null -> {
                val mobile = body.get("mobile").asString
                if (mobile.isBlank()) status("error", null, "Please enter a valid mobile number")
                else if (sentSms.count { it.first == mobile } >= MAX_OTP_SENDS) status("error", "otp_send_limit", "You have reached the OTP limit for today")
                else {
                    phoneOtps[member.memberlogin] = Triple(mobile, sendOtp(member, mobile, "verify your number"), 0)
                    status("success", null, "OTP sent to ${masked(mobile)}")
                }
            }
            pending == null -> status("error", null, "Please request an OTP first")
            pending.third >= MAX_OTP_TRIES -> status("error", "otp_verify_limit", "Too many incorrect attempts. Please request a new OTP")
            otp != pending.second -> {
                phoneOtps[member.memberlogin] = pending.copy(third = pending.third + 1)
                status("error", "invalid_otp", "The OTP you entered is incorrect")
            }
            else -> {
                phoneOtps.remove(member.memberlogin)
                member.mobile = pending.first
                member.mobileVerified = true
                status("success", null, "Your number is verified")
            }
        }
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
            "gender" to member.gender, "name" to member.name, "photoDetails" to mapOf("count" to photos.getValue(member.memberlogin).size),
            "membershipTag" to if (member.planCode == null) "free" else "premium")))
        "api/profile/${member.memberlogin}/contact" -> mapOf("data" to mapOf("details" to mapOf("email" to member.email, "mobile" to member.mobile)))
        "api/draft/settings/${member.memberlogin}" -> mapOf("data" to mapOf("currentConnectState" to
            mapOf("currentConnectState" to mapOf("editBeforeConnect" to (member.editBeforeConnect ?: "OFF")))))
        "api/draft/list/${member.memberlogin}" -> mapOf("data" to mapOf("message" to data.cannedMessages.map { mapOf("message" to it) }))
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
        val answer = JsonParser.parseString(body).asJsonObject.entrySet().filterNot { it.value.isJsonNull }.associate { (key, value) ->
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
                            "photo_pending_total" -> profileList(member, "request_inbox").size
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

    /** The plans above the member's current one; all of them for a free member. */
    private fun plansOffered(member: Member) = plans.drop(plans.indexOfFirst { it.productCode == member.planCode } + 1)

    /** The plans page: the plans on offer, or, for a member whose pay-to-stay free days are over, the redirect to pay to stay. */
    private fun paymentPlans(member: Member): MockResponse = json(200, mapOf("data" to mapOf(
        "premium_memberships" to plansOffered(member).map {
            mapOf("product_code" to it.productCode, "name" to it.name, "price" to it.price, "saleprice" to it.price, "discount_text" to "", "pricepermonth" to it.price / it.months,
                "product_subtext" to "${it.months} months", "benefits" to plans.flatMap(Plan::benefits).distinct().map { image -> mapOf("image" to image,
                    "description" to data.benefitTexts[image], "applicable" to (image in it.benefits)) })
        },
        "currency" to "INR", "layer_color" to "#00BCD5", "top_header_text" to "Upgrade to Premium",
        "top_header" to mapOf("offer_details" to emptyList<Any>()), "current_time" to System.currentTimeMillis() / 1000,
        "imgCompareMembership" to data.comparePlansImage.takeIf { plansOffered(member).size > 1 }, "isZalvaraCareDefault" to false,
        "refund_tooltip" to "Find no match in your plan's time and get your money back",
        "is_ptp_applicable" to (member.payToStayDays != null), "status_code" to if (member.payToStayDays == 0) 303 else 200)))

    /** The member's membership: the plan last paid for here, else the data's; a member without one is offered an upgrade until the day ends. */
    private fun membershipDetails(member: Member): MockResponse {
        val now = LocalDateTime.now()
        val paidUntil = member.paidUntil
        if (paidUntil != null) return json(200, mapOf("membership_tag" to "premium", "plan_name" to plans.first { it.productCode == member.planCode }.name,
            "days_left" to ChronoUnit.DAYS.between(now.toLocalDate(), paidUntil), "vip_renewal_requested" to member.vipRenewalRequested, "offer_valid_till" to 0))
        val offer = if (member.membership == null) Duration.between(now, now.toLocalDate().plusDays(1).atStartOfDay()).toMillis() else 0
        return json(200, mapOf("membership_tag" to (member.membership ?: "free"), "plan_name" to member.plan,
            "days_left" to member.daysLeft, "vip_renewal_requested" to member.vipRenewalRequested, "offer_valid_till" to offer))
    }

    /** The plan with [booster]: the product its booster row switches to, priced as the two together. */
    private fun Plan.withBooster(booster: Addon) = Plan(productCode + booster.productCode, name, price + booster.amount, months, benefits)

    /** [offered] and each of them with each booster. */
    private fun withBoosters(offered: List<Plan>) = offered + offered.flatMap { plan -> addons.filter(Addon::booster).map { plan.withBooster(it) } }

    /** An unpaid order of a plan on offer to the member (or of it with a booster, whose row is in the add-ons) with add-ons sold with it: the plan's price plus theirs. */
    private fun placeOrder(member: Member, body: JsonObject): MockResponse {
        val plan = withBoosters(plansOffered(member)).firstOrNull { it.productCode == body.get("product_code").asString }
            ?: return json(400, mapOf("error" to "This plan is not on offer to you"))
        val codes = body.getAsJsonArray("addons").map { it.asString } - plan.productCode
        val chosen = addons.filter { it.productCode in codes }
        if (chosen.size != codes.toSet().size) return json(400, mapOf("error" to "No such add-on"))
        val order = Order(UUID.randomUUID().toString(), member.memberlogin, plan.productCode, plan.price + chosen.sumOf { it.amount })
        orders[order.id] = order
        return json(200, orderJson(order))
    }

    /** The page after paying [order]: paid, the plan is active; unpaid, where else it may be paid. */
    private fun thankYou(order: Order): Map<String, Any?> {
        val plan = withBoosters(plans).first { it.productCode == order.productCode }
        val details = listOf("Order ID" to order.id, "Plan" to "${plan.name} (${plan.months} months)", "Amount" to "\u20B9${order.amount}") +
            listOfNotNull(emiOrders[order.id]?.let { (bank, months) -> "EMI" to "$bank, $months months" })
        return mapOf("order_status" to if (order.paid) "Payment successful" else "Payment pending",
            "sub_text" to if (order.paid) "Your ${plan.name} membership is now active" else "We have not received your payment yet",
            "order_details" to details.map { (title, value) -> mapOf("title" to title, "value" to value) },
            "payment_process" to if (order.paid) emptyList() else listOf(
                mapOf("title" to "Pay online", "description" to "Pay again from the payment page"),
                mapOf("title" to "Pay at a centre", "description" to "Visit one of our ${data.centres.size} centres")),
            "help_number" to HELP_NUMBER)
    }

    private fun orderJson(order: Order) =
        mapOf("order_id" to order.id, "amount" to order.amount, "currency" to "INR", "status" to if (order.paid) "paid" else "unpaid")

    private fun config(memberlogin: String, fieldset: String?): MockResponse {
        val member = members[memberlogin] ?: return json(404, mapOf("error" to "member not found"))
        return when (fieldset) {
            "experiment" -> json(200, mapOf("data" to mapOf("experiments" to member.experiments)))
            "photo_gamification" -> json(200, mapOf("data" to mapOf("lorreDor" to mapOf("blurProfilePhotos" to member.blurProfilePhotos))))
            "expiring_interest" -> json(200, mapOf("data" to mapOf("expiryDays" to EXPIRY_DAYS)))
            else -> json(400, mapOf("error" to "unknown fieldset $fieldset"))
        }
    }

    /** The interest between [viewer] and [other], either way, if any. */
    private fun interestBetween(viewer: Member, other: Member) =
        interests.firstOrNull { setOf(it.from, it.to) == setOf(viewer.memberlogin, other.memberlogin) }

    /**
     * The members on [viewer]'s list of [type] (a ProfileTypeConstants name), newest member first for the
     * recently joined lists; a _viewed or _unviewed type keeps only the members the viewer has or hasn't viewed.
     */
    private fun profileList(viewer: Member, type: String): List<Member> {
        val matches = members.values.filter { it.gender != viewer.gender && !it.screening }
        fun interested(status: String, sent: Boolean?) = matches.filter { other ->
            interestBetween(viewer, other)?.let { it.status == status && (sent == null || (it.from == viewer.memberlogin) == sent) } == true
        }
        val list = when (if (type == "recently_viewed") type else type.removeSuffix("_viewed").removeSuffix("_unviewed")) {
            "matches" -> if (viewer.memberlogin in mostPreferred) matches.filter { it.city == viewer.city } else matches
            "preferred", "broader", "reverse", "daily_recommendations", "search_by_criteria" -> matches
            "most_preferred" -> matches.filter { it.city == viewer.city }
            "near_me" -> nearMeLocations[viewer.memberlogin]?.let { (lat, lng) ->
                matches.filter { it.lat != null && it.lng != null && distanceKm(lat, lng, it.lat, it.lng) <= NEAR_ME_KM }
            } ?: matches.filter { it.city == viewer.city }
            "recently_joined", "discovery_recently_joined", "buddylist_my_matches" -> matches.asReversed()
            "discovery_premium" -> matches.filter { it.planCode != null }
            "shortlisted" -> matches.filter { it.memberlogin in viewer.shortlist }
            "recently_viewed" -> matches.filter { it.memberlogin in viewer.viewed }
            "recent_visitors" -> matches.filter { it.memberlogin in viewer.visitors }
            "bulk_interest" -> matches.filter { interestBetween(viewer, it) == null }
            "received_inbox" -> interested("pending", false)
            "received_filtered_out" -> interested("filtered", false)
            "received_premium" -> interested("pending", false).filter { it.planCode != null }
            "received_matching" -> interested("pending", false).filter { it.city == viewer.city }
            "sent_inbox" -> interested("pending", true)
            "accepted_inbox" -> interested("accepted", null)
            "expired_inbox" -> interested("expired", null)
            "deleted_inbox" -> interested("declined", null) + interested("cancelled", null)
            "inbox_phone_book" -> matches.filter { viewer.memberlogin to it.memberlogin in contactsViewed }
            "request_inbox" -> matches.filter { it.memberlogin to viewer.memberlogin in photoRequests }
            "ignored" -> matches.filter { viewer.memberlogin to it.memberlogin in ignored }
            "blocked" -> matches.filter { viewer.memberlogin to it.memberlogin in blocks }
            "received_expiring" -> matches.filter { other ->
                interestBetween(viewer, other)?.takeIf { it.to == viewer.memberlogin }?.let { expiry(it).first } in setOf("expiring", "expiring_soon", "expiring_today")
            }
            else -> emptyList()
        }
        return when {
            type.endsWith("_unviewed") -> list.filter { it.memberlogin !in viewer.viewed }
            type.endsWith("_viewed") -> list.filter { it.memberlogin in viewer.viewed }
            else -> list
        }
    }

    /** Page [number] of the profiles similar to [profileId] for [viewer]: the viewer's matches in that member's city, but that member. */
    private fun similarProfiles(viewer: Member, profileId: String, number: Int, limit: Int): Map<String, Any> {
        val city = members[profileId]?.city
        val list = profileList(viewer, "matches").filter { it.city == city && it.memberlogin != profileId }
        return mapOf("profiles" to list.drop((number - 1) * limit).take(limit).map { profile(viewer, it) },
            "paginator" to mapOf("key" to "similar_profile", "page" to number, "limit_per_page" to limit, "totalCount" to list.size))
    }

    /**
     * The [page] asked for of [viewer]'s list of [type], [page]'s limit_per_page profiles a page, narrowed by its
     * search criteria (age range; cities (district); viewed "N" leaves out viewed members) and, for near me, to the
     * locality it names.
     */
    private fun profileListPage(viewer: Member, type: String, page: JsonObject): Map<String, Any> {
        val search = page.getAsJsonObject("search")
        val cities = search?.getAsJsonArray("district")?.map { it.asString }.orEmpty()
        val location = page.getAsJsonObject("location")
        val locality = location?.get("locality")?.asString?.takeIf { it.isNotEmpty() }
        val lat = location?.get("latitude")?.asString?.toDoubleOrNull()
        val lng = location?.get("longitude")?.asString?.toDoubleOrNull()
        if (type == "near_me" && lat != null && lng != null) nearMeLocations[viewer.memberlogin] = lat to lng
        val candidates = if (locality == null) profileList(viewer, type)
            else members.values.filter { it.gender != viewer.gender && !it.screening && it.city == locality }
        val list = candidates.filter { member ->
            val age = member.age ?: 0
            (search?.get("ageFrom")?.asInt ?: 0) <= age && age <= (search?.get("ageTo")?.asInt ?: Int.MAX_VALUE) &&
                (search?.get("viewed")?.asString != "N" || member.memberlogin !in viewer.viewed) &&
                (cities.isEmpty() || member.city in cities)
        }
        val number = page.get("page").asInt
        val limit = page.get("limit_per_page").asInt
        return mapOf("profiles" to list.drop((number - 1) * limit).take(limit).map { profile(viewer, it) },
            "paginator" to mapOf("key" to if (type == "matches" && viewer.memberlogin in mostPreferred) "matches_most_preferred" else type, "page" to number, "limit_per_page" to limit, "totalCount" to list.size),
            "search" to mapOf("count" to list.size)) + if (type == "matches") myMatchesExtras(viewer) else emptyMap()
    }

    /**
     * What the matches page adds: the premium members among the matches (the featured carousel) and, while the
     * member has neither My Matches on nor the nudge dismissed, the nudge with how many matches My Matches keeps.
     */
    private fun myMatchesExtras(viewer: Member): Map<String, Any> {
        val matches = profileList(viewer, "most_preferred")
        return mapOf("featured" to profileList(viewer, "discovery_premium").map { profile(viewer, it) },
            "showMostPpToggleLayer" to (viewer.memberlogin !in mostPreferred && nudgeDismissed[viewer.memberlogin] != true),
            "mostPpRensatoCount" to matches.size)
    }

    /** [member]'s public profile as [viewer] sees it, with their relationship from the interest between them. */
    private fun profile(viewer: Member, member: Member): Map<String, Any?> {
        val interest = interestBetween(viewer, member)
        val sent = interest?.from == viewer.memberlogin
        val contactStatus = when {
            viewer.memberlogin to member.memberlogin in blocks -> "member_blocked"
            member.memberlogin to viewer.memberlogin in blocks -> "profile_blocked"
            viewer.gender == member.gender -> "same_gender"
            interest == null -> "not_contacted"
            interest.status == "accepted" -> if (sent) "profile_accepted" else "member_accepted"
            interest.status == "filtered" -> if (sent) "member_filtered_contacted" else "profile_filtered_contacted"
            else -> if (sent) "member_contacted" else "profile_contacted"
        }
        val photoUrls = photos.getValue(member.memberlogin).map { server.url("/photos/${member.memberlogin}/${it.id}").toString() }
        val photoList = photoUrls.mapIndexed { index, url ->
            mapOf("smallImage" to url, "mediumImage" to url, "semiLargeImage" to url, "largeImage" to url, "isProfilePhoto" to (index == 0))
        }
        val unread = messages.count { it.from == member.memberlogin && it.to == viewer.memberlogin && it.readAt == null }
        return mapOf("id" to member.memberlogin,
            "account" to mapOf("memberlogin" to member.memberlogin, "membershipTag" to if (member.planCode == null) "free" else "premium",
                "status" to "active"),
            "basic" to mapOf("displayName" to (member.name ?: member.memberlogin), "firstName" to member.name?.substringBefore(" "),
                "gender" to member.gender, "isMale" to (member.gender == "male"), "age" to (member.age ?: 0),
                "cardName" to (member.name ?: member.memberlogin)),
            "briefInfo" to mapOf("age" to member.age?.let { "$it yrs" }, "height" to member.height, "motherTongue" to member.motherTongue,
                "caste" to member.caste, "profession" to member.profession, "location" to member.city, "locationInfo" to member.city,
                "basicInfo" to member.age?.let { "$it yrs" }),
            "photoDetails" to mapOf("displayPicture" to photoList.firstOrNull(), "photos" to photoList,
                "photoStatus" to when { photoList.isNotEmpty() -> "show_photo"
                    viewer.memberlogin to member.memberlogin in photoRequests -> "photo_request_sent"
                    else -> "photo_request" }, "shouldShowPhotoCount" to (photoList.size > 1)),
            "chatDetails" to mapOf("icon_status" to if (member.online) "Online" else "Offline"),
            "chat" to mapOf("unreadMessagesCount" to unread, "unreadChatCount" to if (unread > 0) 1 else 0),
            "video" to meetAvailability(viewer, member), "audio" to meetAvailability(viewer, member),
            "verification" to listOfNotNull("mobile".takeIf { member.mobileVerified }, "email".takeIf { member.emailVerified })
                .let { mapOf("verified_proofs" to it, "shouldShowBadge" to it.isNotEmpty()) },
            "profileFlags" to listOfNotNull("rv_gated".takeIf { viewer.planCode == null && interest == null && member.memberlogin in viewer.visitors }),
            "sections" to listOfNotNull(mapOf("section" to "basicInfoAndLifestylev2",
                "data" to listOfNotNull(member.age?.let { "$it yrs" }, member.city).map { mapOf("value" to it) }),
                preferencesCompared(viewer, member).takeIf { viewer != member },
                mapOf("section" to "profileRequestsv3", "footer" to "${member.name ?: member.memberlogin} asked you to add a photo")
                    .takeIf { member.memberlogin to viewer.memberlogin in photoRequests && photos.getValue(viewer.memberlogin).isEmpty() }),
            "invitationData" to interest?.message?.takeIf { !sent }?.let { mapOf("message" to mapOf("actionType" to "viewProfile", "value" to it)) },
            "relationshipActions" to mapOf("contactStatus" to contactStatus, "canCommunicate" to (interest?.status == "accepted"),
                "expiryStatus" to expiry(interest).first, "expiryDaysLeft" to expiry(interest).second,
                "ignored" to (viewer.memberlogin to member.memberlogin in ignored),
                "is_reported" to reports.any { it.first == viewer.memberlogin && it.second == member.memberlogin }))
    }

    /** How [viewer] meets [member]'s preferences (a partner of the other gender, in their city): each ticked or crossed. */
    private fun preferencesCompared(viewer: Member, member: Member): Map<String, Any> {
        val compared = listOf("Gender: ${viewer.gender}" to (viewer.gender != member.gender), "City: ${viewer.city}" to (viewer.city == member.city))
        return mapOf("section" to "partnerPreferencesComparisonWithDetailsv3",
            "data" to compared.map { (text, met) -> mapOf("value" to "$text ${if (met) "✓" else "✗"}") },
            "footer" to "You match ${compared.count { it.second }} of ${compared.size} of ${member.name ?: member.memberlogin}'s preferences")
    }

    /**
     * An open interest expires [EXPIRY_DAYS] days after it was sent: its state (expiring within a week, soon within 3
     * days, today on its last day) and the whole days left.
     */
    private fun expiry(interest: Interest?): Pair<String, Int> {
        if (interest?.status == "expired") return "expired" to 0
        if (interest?.status !in setOf("pending", "filtered")) return "not_expiring" to 0
        val left = EXPIRY_DAYS - interest!!.sentDaysAgo
        return when {
            left < 0 -> "expired"
            left == 0 -> "expiring_today"
            left <= 3 -> "expiring_soon"
            left <= 7 -> "expiring"
            else -> "not_expiring"
        } to maxOf(left, 0)
    }

    /**
     * Why [viewer] may not have [member]'s contact (its error shortcode), or null when they may: a connection, a premium
     * viewer, or a free viewer whose interest awaits the member's answer, once the member verified the number.
     */
    private fun contactRefusal(viewer: Member, member: Member): String? {
        val interest = interestBetween(viewer.memberlogin, member.memberlogin)
        return when {
            member.screening -> "CONTACT_DETAIL_UNAVAILABLE"
            viewer.memberlogin to member.memberlogin in blocks || member.memberlogin to viewer.memberlogin in blocks -> "CONTACT_DETAIL_BLOCKED"
            viewer.planCode == null && interest?.status != "accepted" &&
                (interest?.from != viewer.memberlogin || interest.status != "pending") -> "CONTACT_DETAIL_UPGRADE"
            !member.mobileVerified -> "CONTACT_DETAIL_NOT_VERIFIED_REQUEST"
            else -> null
        }
    }

    /** [profile]'s contact for [viewer]: the number only for a connection or a premium viewer. */
    private fun contact(viewer: Member, profile: String): MockResponse {
        val member = members[profile] ?: return contactError("CONTACT_DETAIL_UNAVAILABLE")
        contactRefusal(viewer, member)?.let { return contactError(it) }
        val visible = viewer.planCode != null || connected(viewer.memberlogin, profile)
        if (visible) contactsViewed.add(viewer.memberlogin to profile)
        return json(200, mapOf("data" to mapOf("name" to (member.name ?: profile),
            "mobile" to member.mobile.takeIf { visible }, "email" to member.email.takeIf { visible })))
    }

    /** Asks [profile] by text message to verify the number for [viewer], or sends [profile] [viewer]'s text message. */
    private fun contactRequest(viewer: Member, profile: String, item: String?, body: String): MockResponse {
        val member = members[profile] ?: return contactError("CONTACT_DETAIL_UNAVAILABLE")
        val refusal = contactRefusal(viewer, member)
        return when {
            item == "verification" && refusal == "CONTACT_DETAIL_NOT_VERIFIED_REQUEST" -> {
                sentSms.add(member.mobile to "${viewer.name ?: viewer.memberlogin} asks you to verify your number to share it")
                json(200, mapOf("status" to "success"))
            }
            item == "sms" && refusal == null -> {
                val text = JsonParser.parseString(body).asJsonObject.get("text")?.asString.orEmpty().trim()
                if (text.isEmpty()) contactError("CONTACT_DETAIL_BLANK_TEXT")
                else json(200, mapOf("status" to "success")).also { sentSms.add(member.mobile to text) }
            }
            else -> contactError(refusal ?: "CONTACT_DETAIL_UNAVAILABLE")
        }
    }

    private fun contactError(shortcode: String) = CONTACT_ERRORS.getValue(shortcode).let { (header, message) ->
        json(if (shortcode == "CONTACT_DETAIL_UNAVAILABLE") 404 else 403, mapOf("header" to header, "message" to message, "message_shortcode" to shortcode))
    }

    /** Members may call each other unless one blocked the other; a free viewer is offered the call as a premium feature; out of the member's call hours, at another time. */
    private fun meetAvailability(viewer: Member, member: Member) =
        if (viewer.memberlogin to member.memberlogin in blocks || member.memberlogin to viewer.memberlogin in blocks) null
        else (member.callHours?.contains(LocalTime.now().hour) == false).let { mismatch ->
            mapOf("canMeetStatus" to if (mismatch) "time_mismatch" else if (viewer.planCode == null) "free_member" else "can_meet",
                "isTimMismatch" to mismatch, "showIcon" to true)
        }

    /** The event the member's widget shows: the first not over yet, or one the member took part in. */
    private fun liveWidgetEvent(memberlogin: String): Map<String, Any?>? =
        liveEvents.firstOrNull { it.status != "completed" || memberlogin in it.participants }?.let {
            val counted = memberlogin in it.participants
            mapOf("id" to it.id, "name" to it.name, "status" to it.status, "callType" to it.callType, "url" to it.url,
                "invitationStatus" to if (counted) "confirmed" else "invited",
                "statusCode" to LIVE_STATUSES.indexOf(it.status) + 1, "statusText" to it.status,
                "acceptedStatus" to if (counted) "accepted" else "pending", "startDate" to it.startDate,
                "feedbackUrl" to if (it.status == "completed") "live/${it.id}/feedback" else null)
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
    /** [member]'s recommendations of today, drawn on the first ask of the day from their matches not yet contacted. */
    private fun drDay(member: Member): DrDay = drDays[member.memberlogin]?.takeIf { it.date == LocalDate.now() }
        ?: DrDay(LocalDate.now(), profileList(member, "daily_recommendations").filter { interestBetween(member, it) == null }
            .take(DR_PER_DAY).map { it.memberlogin }).also { drDays[member.memberlogin] = it }

    /**
     * Today's recommended profiles, those acted on (an interest either way) or skipped, the email-verification
     * page after the first two while the member's email is unverified, and the time to the next day's.
     */
    private fun recommendations(member: Member): Map<String, Any> {
        val day = drDay(member)
        val actioned = day.profiles.filter { it in day.skipped || interestBetween(member, members.getValue(it)) != null }
        val addOns = if (member.emailVerified) emptyList() else listOf(mapOf("type" to "DR_EMAIL_VERIFICATION", "position" to 2))
        return mapOf("profiles" to day.profiles, "actioned" to actioned, "addOns" to addOns,
            "timeLeft" to Duration.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay()).toMillis())
    }

    private fun authorised(request: RecordedRequest, memberlogin: String, answer: (String) -> MockResponse): MockResponse =
        if (sessions[request.getHeader("X-Access-Token")] == memberlogin) answer(memberlogin)
        else json(401, mapOf("error" to "not logged in"))

    /** The great-circle distance between two points, in kilometres. */
    private fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val a = Math.sin(Math.toRadians(lat2 - lat1) / 2).let { it * it } + Math.cos(Math.toRadians(lat1)) *
            Math.cos(Math.toRadians(lat2)) * Math.sin(Math.toRadians(lng2 - lng1) / 2).let { it * it }
        return 2 * 6371 * Math.asin(Math.sqrt(a))
    }

    private companion object {
        const val DR_PER_DAY = 10
        const val HELP_NUMBER = "1800 209 1234"
        /** How far from the member's location a near-me match may live. */
        const val NEAR_ME_KM = 50.0
        /** The member batch the launch batch answers along with the re-login. */
        val LAUNCH_ITEMS = mapOf("memberData" to "api/profile/%s", "appData" to "api/app/%s", "draftSettings" to "api/draft/settings/%s",
            "connectDraftList" to "api/draft/list/%s", "memberContact" to "api/profile/%s/contact", "viewConfig" to "api/viewconfig/%s")
        /** The header and message of each answer refusing a contact. */
        val CONTACT_ERRORS = mapOf("CONTACT_DETAIL_UNAVAILABLE" to ("Not available" to "This profile is not available"),
            "CONTACT_DETAIL_BLOCKED" to ("Not available" to "Contact details are not shared between blocked members"),
            "CONTACT_DETAIL_UPGRADE" to ("Upgrade to view" to "Connect or become a premium member to see contact details"),
            "CONTACT_DETAIL_NOT_VERIFIED_REQUEST" to ("Number not verified" to "This member has not verified the number yet. Ask them to verify it?"),
            "CONTACT_DETAIL_BLANK_TEXT" to ("Not sent" to "Cannot send a blank message"))
        val LIVE_STATUSES = listOf("upcoming", "live", "completed")
        const val MAX_OTP_TRIES = 3
        /** Days an interest waits for an answer before it expires. */
        const val EXPIRY_DAYS = 14
        const val MAX_OTP_SENDS = 5
        const val PAY_TO_STAY_FREE_DAYS = 7
        const val MULTI_LIST_SIZE = 10
        /** The key of each list in the several-lists answer, by its type. */
        val MULTI_LIST_KEYS = mapOf("most_preferred" to "most_preferred", "preferred" to "preferred",
            "discovery_recently_joined_viewed" to "discoveryRecentlyJoinedViewed", "discovery_recently_joined_unviewed" to "discoveryRecentlyJoinedUnViewed",
            "discovery_premium_unviewed" to "discoveryPremiumUnViewed", "discovery_premium_viewed" to "discoveryPremiumViewed",
            "broader_unviewed" to "broaderUnViewed", "broader_viewed" to "broaderViewed", "reverse_viewed" to "reverseViewed",
            "reverse_unviewed" to "reverseUnViewed", "recent_visitors" to "recentVisitorsUnViewed", "ignored" to "ignoredUnViewed",
            "blocked" to "blockedUnViewed", "recently_viewed" to "recentlyViewedUnViewed")
    }

    private fun json(code: Int, body: Any) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(gson.toJson(body))
}
