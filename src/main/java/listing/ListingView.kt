package listing

import android.content.Context
import android.view.View

/** Written from the injector's signature only; nothing in the tree tells its content. */
class ListingView(context: Context) : View(context)
