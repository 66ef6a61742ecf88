/*
 * Callback contract delivering a result map with string keys together with a message.
 */
package callback

interface ResultCallback {
    fun onResult(result:Map<String,Any>, message:String)
}
