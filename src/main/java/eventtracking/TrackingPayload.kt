package eventtracking

/** A tracked event's fields. */
class TrackingPayload(val data: Map<String, Any>)
