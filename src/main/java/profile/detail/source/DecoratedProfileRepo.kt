/*
 * Serves profile details from the source whose type matches the requested decorator, wrapped in a
 * Resource stream. load posts a loading state and passes each profile the source emits through
 * publishResult. publishResult adds the member's gender, permitted image path and NRI-plus flag,
 * then posts success. load can also ask the source to record the view.
 */
package profile.detail.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.profile.detail.data.PhotoStatus
import com.zalvara.android.ui.profile.detail.data.Profile

class DecoratedProfileRepo(
    private val prefs: IPreferenceHelper,
    private val prefUtil: PreferenceUtil,
    private val decoratedSources: Set<ProfileSource>
) : ProfileLoader {

    private fun publishResult(result: MediatorLiveData<Resource<Profile>>, profile: Profile?) {
        val allowedStatus = arrayListOf(
            PhotoStatus.show_photo.toString(),
            PhotoStatus.password.toString(),
            PhotoStatus.when_i_contact.toString(),
            PhotoStatus.only_when_i_contact.toString()
        )

        // The member's own image is passed on only for these photo statuses
        var imagePath: String? = null
        // A null or unlisted photo status leaves the image path null.
        if (allowedStatus.contains(prefs.memberInfo.photoGraphStatus)) {
            imagePath = prefs.memberInfo.imagePath
        }

        profile?.makeCompleteProfile(prefs.memberInfo.gender, imagePath, isNriPlus())

        // A null profile is still posted as success, with no completion step.
        result.postValue(Resource.success(profile))
    }

    private fun isNriPlus(): Boolean {
        val preference = prefUtil.getPreference("is_member_nri_plus") ?: return false
        // A missing preference gives false; the comparison ignores case, so "TRUE" counts but
        // "yes" does not.
        return preference.equals("true", true)
    }

    override fun load(
        profileId: String,
        decorator: DECORATOR,
        recordView: Boolean
    ): LiveData<Resource<Profile>> {
        // With several sources of the same type, the set's iteration order decides; no match
        // throws.
        val source = decoratedSources.firstOrNull { it.type == decorator }
            ?: throw IllegalArgumentException("Decorator Source Not Found")

        val result = MediatorLiveData<Resource<Profile>>().also {
            it.postValue(Resource.loading(null))
        }

        result.addSource(source.getProfile(profileId)) { profile ->
            publishResult(result, profile)
        }

        if (recordView) {
            source.recordView(profileId)
        }

        return result
    }


}
