package app.di3

/** Where the member entered the app from, sent with every request while it is set. */
object EntryPointHolder {
    private var entryPoint: String? = null

    fun getEntryPoint(): String? = entryPoint

    fun setEntryPoint(entryPoint: String?) {
        this.entryPoint = entryPoint
    }
}
