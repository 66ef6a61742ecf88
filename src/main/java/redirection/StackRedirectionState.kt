package redirection

/** Whether an empty stack inbox may still redirect the member at once. */
enum class StackRedirectionState { allow, deny }
