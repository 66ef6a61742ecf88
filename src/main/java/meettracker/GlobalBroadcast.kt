package meettracker

/** The meet calls' tracker the list screens' base receives. */
class GlobalBroadcast
