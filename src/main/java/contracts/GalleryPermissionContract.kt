package contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.zalvara.android.data.parcelable_object.CommonPhotoUploadPojo
import com.zalvara.android.ui.account_deletion.gallery.LocalGalleryActivity

/** Picks up to the given number of the device's photos (the gallery asks for its permissions); gives their uris. */
class GalleryPermissionContract : ActivityResultContract<Int, Array<String>>() {
    override fun createIntent(context: Context, input: Int) = Intent(context, LocalGalleryActivity::class.java).putExtra("limit", input)

    @Suppress("UNCHECKED_CAST")
    override fun parseResult(resultCode: Int, intent: Intent?): Array<String> =
        if (resultCode != Activity.RESULT_OK) emptyArray()
        else (intent?.getSerializableExtra("data") as? List<CommonPhotoUploadPojo>).orEmpty().map { it.uri }.toTypedArray()
}
