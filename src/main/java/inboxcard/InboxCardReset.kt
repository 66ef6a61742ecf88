package inboxcard

/** A card whose layout is reset and its member loaded again once the member declines them. */
interface InboxCardReset : InboxCardModel
