package headercards

/** Asks for the header cards of the logged-in member. */
class HeaderCardsRequest
