/*
 * Declares one suspending config fetch that returns nothing to its caller.
 */
package lorredor

interface ProfileLorreDorRepository {
    suspend fun fetchConfig()
}
