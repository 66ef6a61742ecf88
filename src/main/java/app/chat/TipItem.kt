/*
 * Sealed row model for tips lists, matched by the chat adapter delegates.
 */
package app.chat

sealed class TipItem {

    data class DetailsTips(val title: String, val subTitle: String): TipItem()
    data class HeadingTips(val title: String): TipItem()

}
