package melnolor.intent

import android.content.Context
import android.content.Intent
import com.zalvara.android.ui.photo.reg_upload.MelnoLorUploadBCaseActivity

class MelnoLorUploadIntentFactory {
    /**
     * No extras or flags are added, so the caller must start this intent.
     */
    fun createIntent(context: Context): Intent {
        return Intent(context, MelnoLorUploadBCaseActivity::class.java)
    }
}
