package inboxcard

/** What an inbox card shows: a member's card, or the banner of an accepted member. */
interface InboxCardModel
