package nordafen

/** Decides whether the member is asked to add a photo. */
interface NordaFen {
    fun shouldShowNordaFen(): Boolean
}
