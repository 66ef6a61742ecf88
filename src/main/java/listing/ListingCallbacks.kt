package listing

/** A list screen's presenter, as its screen's callbacks reach it. */
interface ListingCallbacks
