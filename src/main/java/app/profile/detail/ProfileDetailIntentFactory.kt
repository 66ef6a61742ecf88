/*
 * Creates an explicit intent that names the detail activity by a class-name string in the
 * context's package.
 */
package app.profile.detail

import android.content.Context
import android.content.Intent

class ProfileDetailIntentFactory(private val context: Context) {

    fun createProfileDetailIntent(): Intent = Intent().setClassName(context, "com.zalvara.android.ui.profile.detail.ProfileDetailActivity3")

}
