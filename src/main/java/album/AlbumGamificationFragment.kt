/*
 * Builds an alert dialog from its arguments, which must be set before it is shown: the int count
 * picks the plural title and the string name fills the message.
 */
package album

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.patelshaadi.android.R
import myphotos.MyPhotosIntentSelector

/** "Add your photo to see [name]'s photos": its button opens the member's photos. */
class AlbumGamificationFragment : DialogFragment() {
    /**
     * count is passed twice, once to choose the plural form and once as its format value.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = AlertDialog.Builder(requireContext())
        .setTitle(resources.getQuantityString(R.plurals.album_photo_count, requireArguments().getInt("count"), requireArguments().getInt("count")))
        .setMessage(getString(R.string.upload_to_view_photo, requireArguments().getString("name")))
        .setPositiveButton(R.string.cta_event_add_photo) { _, _ -> startActivity(MyPhotosIntentSelector().createIntent(requireContext())) }
        .create()
}
