package memberphoto

import com.zalvara.android.data.preference.PreferenceUtil

class MemberPhotoRepository(private val preferenceUtil: PreferenceUtil) {

    suspend fun updatePhotoCount(count: Int) {
        preferenceUtil.setPreference("photo_count", count.toString())
    }
}
