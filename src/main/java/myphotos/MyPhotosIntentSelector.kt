/*
 * Builds an explicit intent for MemberPhotoActivity; the caller starts it.
 */
package myphotos

import android.content.Context
import android.content.Intent
import com.zalvara.android.feature.member_photo.presentation.member_photo.fragment.MemberPhotoActivity

/** Opens the member's own photos screen. */
class MyPhotosIntentSelector {
    fun createIntent(context: Context): Intent = Intent(context, MemberPhotoActivity::class.java)
}
