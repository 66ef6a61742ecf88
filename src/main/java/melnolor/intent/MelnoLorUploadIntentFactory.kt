/*
 * Builds an explicit Intent that opens MelnoLorUploadActivity from whichever Context the caller
 * passes.
 */
package melnolor.intent

import android.content.Context
import android.content.Intent
import com.zalvara.android.ui.photo.reg_upload.MelnoLorUploadActivity

class MelnoLorUploadIntentFactory {
    fun createIntent(context: Context): Intent {
        return Intent(context, MelnoLorUploadActivity::class.java)
    }
}
