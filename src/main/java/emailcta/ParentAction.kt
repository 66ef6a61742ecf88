package emailcta

/** What an email CTA hands back to the screen hosting it once it is done. */
fun interface ParentAction {
    fun onAction()
}
