package reportmisuse

/** The profile a misuse report is about, as a [profileType] list showed it. */
class ReportMisuseData(private val profileId: String, private val profileType: String) {
    fun id() = profileId
    fun data() = this
    fun profileType() = profileType
    fun params() = mapOf("profileId" to profileId, "profileType" to profileType)
}
