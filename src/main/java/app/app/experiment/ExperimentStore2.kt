package app.experiment

/** The second experiment store that PrefSaverOld is handed; nothing reads from it yet. */
class ExperimentStore2
