package app.tracking2

/** Marks an activity whose screen is reported to event tracking when it is created. */
interface TrackedActivity
