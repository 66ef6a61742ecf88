package actions

/** What a profile page hands its host for a profile (such as the profiles similar to it). */
interface ProfileActionType
