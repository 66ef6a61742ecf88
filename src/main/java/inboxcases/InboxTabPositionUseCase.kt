package inboxcases

/** Where the invitations tab's lists stand among its tabs. */
class InboxTabPositionUseCase
