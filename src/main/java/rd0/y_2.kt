/*
 * Holds a name string that toString returns unchanged, whatever the type argument.
 */
package rd0

class y_2<T>(private val name: String) {
    override fun toString(): String = name
}
