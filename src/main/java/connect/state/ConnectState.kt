package connect.state

/** The connect step a draft message is in; each subclass carries the draft's text. */
abstract class ConnectState
