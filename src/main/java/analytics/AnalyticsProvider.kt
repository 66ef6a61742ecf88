package analytics

/** Written from AppComponent's supertype list only; nothing calls into it. */
interface AnalyticsProvider
