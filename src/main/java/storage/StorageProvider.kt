package storage

/** Written from AppComponent's supertype list only; nothing calls into it. */
interface StorageProvider
