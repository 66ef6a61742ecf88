package app.di3

/** Written from AppComponent's supertype list only; nothing calls into it. */
interface FilteredOutCommunicationComponent
