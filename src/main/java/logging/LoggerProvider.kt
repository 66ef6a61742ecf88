package logging

/** Written from AppComponent's supertype list only; nothing calls into it. */
interface LoggerProvider
