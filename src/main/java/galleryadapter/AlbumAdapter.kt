/*
 * Lists the gallery's albums in a RecyclerView and loads each cover with Glide from the album's
 * cover URI. The name passed to the listener on a tap is what GalleryViewModel.onFragmentSelected
 * filters photos by.
 */
package galleryadapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.patelshaadi.android.R
import com.zalvara.android.data.parcelable_object.GalleryAlbum

/** The device's albums: cover, name and count; a tap hands the album's name to [callback]. */
open class AlbumAdapter(
    private val albums: List<GalleryAlbum>,
    private val context: Context,
    private val callback: AlbumSelectionListener
) : RecyclerView.Adapter<AlbumAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_gallery_album, parent, false))

    override fun getItemCount() = albums.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val album = albums[position]
        // The label is a formatted string that takes the name and the photo count.
        holder.itemView.findViewById<TextView>(R.id.album_name).text = context.getString(R.string.gallery_album_name_count, album.name, album.count)
        Glide.with(context).load(Uri.parse(album.coverUri)).into(holder.itemView.findViewById<ImageView>(R.id.album_cover))
        // The click listener is set on every bind and replaces the one left from the row's
        // previous album.
        holder.itemView.setOnClickListener { callback.onAlbumSelected(album.name) }
    }
}
