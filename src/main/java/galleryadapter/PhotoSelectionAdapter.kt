/*
 * Shows one album's photos as toggles. The selection lives in the adapter, not in the views, so it
 * survives rebinding. Subclasses hear of count changes and of taps refused at the limit.
 */
package galleryadapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.patelshaadi.android.R
import com.zalvara.android.data.parcelable_object.CommonPhotoUploadPojo

/** An album's photos; a tap selects or unselects one, up to [limit] selected at once. */
abstract class PhotoSelectionAdapter(
    private val context: Context,
    private val limit: Int,
    private val photos: List<CommonPhotoUploadPojo>
) : RecyclerView.Adapter<PhotoSelectionAdapter.Holder>() {

    /**
     * Kept in tap order; selectedPhotos hands out this same list, so callers see later changes.
     */
    private val selected = ArrayList<CommonPhotoUploadPojo>()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    abstract fun onSelectionCountChanged(selected: Int)

    abstract fun onSelectionLimitReached()

    fun selectedPhotos() = selected

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_gallery_photo, parent, false))

    override fun getItemCount() = photos.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val photo = photos[position]
        Glide.with(context).load(Uri.parse(photo.uri)).into(holder.itemView.findViewById<ImageView>(R.id.photo))
        holder.itemView.findViewById<View>(R.id.selected_mark).visibility = if (photo in selected) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            // With limit 5 and five selected, tapping a selected photo drops the count to four;
            // tapping any other photo calls onSelectionLimitReached and changes nothing else.
            when {
                selected.remove(photo) -> Unit
                selected.size >= limit -> return@setOnClickListener onSelectionLimitReached()
                else -> selected.add(photo)
            }
            // Rebinds only this row, so its selected mark follows the change.
            notifyItemChanged(holder.bindingAdapterPosition)
            onSelectionCountChanged(selected.size)
        }
    }
}
