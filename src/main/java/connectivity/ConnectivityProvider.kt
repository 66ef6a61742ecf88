package connectivity

/** Written from AppComponent's supertype list only; nothing calls into it. */
interface ConnectivityProvider
