package uv

import android.content.Context

/** Hands the application context to the photo helpers before they are built. */
class ContextInitializer(context: Context) {
    init {
        appContext = context.applicationContext
    }

    companion object {
        var appContext: Context? = null
            private set
    }
}
