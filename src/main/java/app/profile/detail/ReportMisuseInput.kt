package app.profile.detail

/** The profile a block or misuse report is about, by its display name. */
data class ReportMisuseInput(val profileName: String)
