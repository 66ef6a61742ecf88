/*
 * Wraps one SharedPreferences file, opened by init, and stores each value as its Gson JSON string;
 * init must run before any other call, because the lateinit field throws until it is set.
 */
package prefstore

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/** A named preference file holding values as JSON. */
class PrefStore(private val context: Context) {

    private lateinit var preferences: SharedPreferences
    private val gson = Gson()

    fun init(name: String) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun preferences(): SharedPreferences = preferences

    fun gson(): Gson = gson

    fun save(key: String, value: Any?) {
        // A null value writes a null string, which removes the key.
        preferences.edit().putString(key, value?.let(gson::toJson)).apply()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }
}
