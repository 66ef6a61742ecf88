package malepa

/** Asks for the member's current male PA status. */
object MalePaStatusRequest
