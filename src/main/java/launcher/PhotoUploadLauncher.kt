package launcher

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.zalvara.android.ui.contextual_photo.CapturePhotoType
import com.zalvara.android.ui.contextual_photo.PhotoUploadDelegateActivity

/** Starts a photo upload from [type], tagged with the screen it came from and what prompted it. */
class PhotoUploadLauncher {
    fun launch(activity: AppCompatActivity, type: CapturePhotoType, eventRef: String, trigger: String) {
        activity.startActivity(Intent(activity, PhotoUploadDelegateActivity::class.java)
            .putExtra("event_ref", eventRef)
            .putExtra("event_location", trigger)
            .putExtra("open", type.name))
    }
}
