package album

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

/** Opens a profile's album for a member whose own photo is missing: the album stays closed behind the ask to add one. */
class AlbumGamificationFragmentSelector {
    fun showFragment(manager: FragmentManager, name: String, photos: List<String>) =
        AlbumGamificationFragment().apply { arguments = bundleOf("name" to name, "count" to photos.size) }
            .show(manager, "album_gamification")
}
