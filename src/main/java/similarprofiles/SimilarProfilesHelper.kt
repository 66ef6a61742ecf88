package similarprofiles

/** One similar-profiles row at a time: asking for another profile's similar profiles drops the rows shown. */
class SimilarProfilesHelper(private val cache: SimilarProfilesCache) {
    fun onTriggered() = cache.clear()
}
