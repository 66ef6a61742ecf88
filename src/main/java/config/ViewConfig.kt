/*
 * A dock map of string keys to flags, empty by default; copy() shares the same map.
 */
package config

data class ViewConfig(
    val dock: MutableMap<String, Boolean> = mutableMapOf()
)
