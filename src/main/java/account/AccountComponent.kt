package account

/** Written from AppComponent's getter only; nothing calls into it. */
interface AccountComponent
