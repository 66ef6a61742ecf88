/*
 * Returns an integer unchanged, callable from Java as a static method.
 */
package bratevex

object IdentityUtils{
    @JvmStatic
    fun identity(value: Int) = value
}
