/*
 * Returns the last slash-separated segment up to its first dot, so "img/photo.v2.jpg" gives
 * "photo". A string without any slash comes back whole, dots included.
 */
package app.names

fun String.extractSimpleName(): String{
    var returnValue = this
    try {
        val tempArr = this.split("/")

        if(tempArr.size<2){
            returnValue= tempArr.first()
        }else{
            val tempArr1 = tempArr.last().split(".")
            returnValue = tempArr1[0]
        }
    }
    catch (e: Exception){
        e.printStackTrace()
    }

    return returnValue
}
