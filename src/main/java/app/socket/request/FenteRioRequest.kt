/*
 * Models outgoing socket requests as a sealed hierarchy, where each request pairs an action string
 * with a payload type from RequestParams. Callers build requests through the companion factories,
 * which fix the action name and set only the fields they take as arguments. toJson then turns the
 * request into a JSON string. Adding a request type means adding a subclass, a factory and a
 * branch in toJson.
 */
package app.socket.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
@SerialName("com.zalvara.kmm.zalvara_live.data.model.zalvara_live.repository.socket.model.FenteRioRequest")
sealed class FenteRioRequest {

	/**
	 * Payload shapes nested under "data"; every variant carries eventId and memberlogin, and the
	 * variants differ only in their extra fields.
	 */
	@Serializable
	@SerialName("com.zalvara.kmm.zalvara_live.data.model.zalvara_live.repository.socket.model.FenteRioRequest.RequestParams")
	sealed class RequestParams {

		@Serializable
		@SerialName("com.zalvara.kmm.zalvara_live.data.model.zalvara_live.repository.socket.model.FenteRioRequest.RequestParams.Base")
		data class Base(
				val eventId: String = "",
				val memberlogin: String = ""
		) : RequestParams()


		@Serializable
		@SerialName("com.zalvara.kmm.zalvara_live.data.model.zalvara_live.repository.socket.model.FenteRioRequest.RequestParams.LeaveEvent")
		data class LeaveEvent(
				val eventId: String = "",
				val memberlogin: String = "",
				val reason: String = ""
		) : RequestParams()


		/**
		 * vendorSessionId and reasons have no defaults, so any construction must supply them; here
		 * reasons is one string, whereas EndCallReasonSubmit takes a list.
		 */
		@Serializable
		@SerialName("com.zalvara.kmm.zalvara_live.data.model.zalvara_live.repository.socket.model.FenteRioRequest.RequestParams.EndCall")
		data class EndCall(
				val eventId: String = "",
				val memberlogin: String = "",
				val vendorSessionId: String,
				val reasons: String,
		) : RequestParams()

		@Serializable
		@SerialName("com.zalvara.kmm.zalvara_live.data.model.zalvara_live.repository.socket.model.FenteRioRequest.RequestParams.EndCallReasonSubmit")
		data class EndCallReasonSubmit(
				val eventId: String = "",
				val memberlogin: String = "",
				val vendorSessionId: String,
				val reasons: List<String>
		) : RequestParams()
	}

	/**
	 * HeartBeat and FindMatch share the Base payload and differ only in the action string their
	 * factories pass.
	 */
	@Serializable
	@SerialName("com.zalvara.kmm.zalvara_live.data.model.zalvara_live.repository.socket.model.FenteRioRequest.HeartBeat")
	data class HeartBeat(
			val action: String,
			val data: RequestParams.Base = RequestParams.Base()
	) : FenteRioRequest()

	@Serializable
	@SerialName("com.zalvara.kmm.zalvara_live.data.model.zalvara_live.repository.socket.model.FenteRioRequest.LeaveEvent")
	data class LeaveEvent(
			val action: String,
			val data: RequestParams.LeaveEvent  = RequestParams.LeaveEvent()
	) : FenteRioRequest()

	@Serializable
	@SerialName("com.zalvara.kmm.zalvara_live.data.model.zalvara_live.repository.socket.model.FenteRioRequest.FindMatch")
	data class FindMatch(
			val action: String,
			val data: RequestParams.Base = RequestParams.Base()
	) : FenteRioRequest()

	/**
	 * {"action":"endCall","data":{"memberlogin":"","eventId":"","vendorSessionId":"","reasons":""}}
	 */
	@Serializable
	@SerialName("com.zalvara.kmm.zalvara_live.data.model.zalvara_live.repository.socket.model.FenteRioRequest.EndCall")
	data class EndCall(
			val action: String,
			val data: RequestParams.EndCall
	) : FenteRioRequest()

	/**
	 * {"action":"endCallReason","data":{"memberlogin":"","eventId":"","vendorSessionId":"","reasons":[]}}
	 */
	@Serializable
	@SerialName("com.zalvara.kmm.zalvara_live.data.model.zalvara_live.repository.socket.model.FenteRioRequest.EndCallReasonSubmit")
	data class EndCallReasonSubmit(
			val action: String,
			val data: RequestParams.EndCallReasonSubmit
	) : FenteRioRequest()


	/**
	 * Encodes with the concrete subtype's serializer, so no type discriminator is written.
	 */
	fun toJson(): String {
		/**
		 * The when has no else branch and relies on the sealed hierarchy being exhaustive, so a
		 * new subclass will not compile until it gets a branch here; every branch encodes with the
		 * default Json instance.
		 */
		return when (this) {
			is HeartBeat -> Json.encodeToString(HeartBeat.serializer(), this)
			is LeaveEvent -> Json.encodeToString(LeaveEvent.serializer(), this)
			is FindMatch -> Json.encodeToString(FindMatch.serializer(), this)
			is EndCall -> Json.encodeToString(EndCall.serializer(), this)
			is EndCallReasonSubmit -> Json.encodeToString(EndCallReasonSubmit.serializer(), this)
		}
	}

	companion object {

		/**
		 * Each factory fixes the action string; for example, newHeartbeat yields action
		 * "heartbeat" with a default Base payload.
		 */
		fun newHeartbeat(): HeartBeat = HeartBeat(action = "heartbeat")

		fun newFindMatch(): FindMatch = FindMatch(action = "findMatch")

		/**
		 * Only vendorSessionId and reasons are set, so eventId and memberlogin keep their
		 * constructor defaults.
		 */
		fun newEndCall(vendorSessionId: String, reasons: String): EndCall = EndCall(
				action = "endCall",
				data = RequestParams.EndCall(vendorSessionId = vendorSessionId, reasons = reasons)
		)

		/**
		 * The reasons list is passed through as given, and an empty list is still accepted.
		 */
		fun newEndCallReason(vendorSessionId: String, reasons: List<String>): EndCallReasonSubmit = EndCallReasonSubmit(
				action = "endCallReason",
				data = RequestParams.EndCallReasonSubmit(vendorSessionId = vendorSessionId, reasons = reasons)
		)

		/**
		 * Only reason is filled; eventId and memberlogin stay at the defaults declared in
		 * RequestParams.LeaveEvent.
		 */
		fun newLeaveEvent(reason: String): LeaveEvent = LeaveEvent(
				action = "leaveEvent",
				data = RequestParams.LeaveEvent(reason = reason)
		)
	}
}
