package callback

import android.view.View

/** Hands a bound view's click to its binding with the number of the listener the binding made for that view. */
class ActionClickListener(private val handler: ClickActionHandler, private val id: Int) : View.OnClickListener {

    interface ClickActionHandler {
        fun onClick(id: Int, view: View)
    }

    override fun onClick(view: View) = handler.onClick(id, view)
}
