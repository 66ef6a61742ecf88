package inboxlisting

/** The listing's callbacks for rows of a plain profile list, which the inbox listing leaves blank. */
class ProfileListCallbacks
