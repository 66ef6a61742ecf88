/*
 * Picasso load callback with an added optional, empty start hook.
 */
package bindings

import com.squareup.picasso.Callback

interface ImageLoadCallback : Callback {
        fun onStart() {}

        override fun onError()

        override fun onSuccess()
}
