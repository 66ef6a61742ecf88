package domains

/** Where the API is served; the base URL ends with "/". */
class ApiDomains(private val baseUrl: String) {
    fun baseUrl(): String = baseUrl
}
