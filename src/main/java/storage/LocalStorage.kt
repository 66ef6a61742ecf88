package storage

/** A string key-value store kept on the device. */
interface LocalStorage {
    fun getString(key: String): String?
    fun putString(key: String, value: String)
}
