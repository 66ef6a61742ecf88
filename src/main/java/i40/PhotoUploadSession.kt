package i40

import android.app.Activity
import java.lang.ref.WeakReference

/** A photo-upload flow on a screen: the screen moves on through [Callback] once a photo is uploaded or skipped. */
class PhotoUploadSession(activity: WeakReference<out Activity>, callback: Callback, source: String, flow: String) {

    interface Callback {
        fun proceedAfterPhotoUpload()
    }
}
