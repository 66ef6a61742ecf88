package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import myphotos.MyPhotosIntentSelector

/** Facebook photos are imported on the member's photos screen; no photo comes back from it here. */
class FacebookPermissionContract : ActivityResultContract<Int, Array<String>>() {
    override fun createIntent(context: Context, input: Int) = MyPhotosIntentSelector().createIntent(context).putExtra("INTENT_SELECTION", 1)

    override fun parseResult(resultCode: Int, intent: Intent?): Array<String> = emptyArray()
}
