package contextualphoto

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.ui.contextual_photo.ui.ContextualPhotoBottomSheet

/** After a member without a photo connects with a profile, asks them to add one, showing that profile. */
class ContextualPhotoLauncher(private val preferenceHelper: IPreferenceHelper) {
    fun launch(profileId: String, fragmentManager: FragmentManager, owner: LifecycleOwner, source: String) {
        if (preferenceHelper.memberInfo?.photoSent() != false || !owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        ContextualPhotoBottomSheet().apply { arguments = bundleOf("profile_id" to profileId, "evtref" to source) }
            .show(fragmentManager, "contextual_photo")
    }
}
