/*
 * AlbumAdapter calls onAlbumSelected with the tapped album's name.
 */
package galleryadapter

interface AlbumSelectionListener {
    fun onAlbumSelected(fragmentName: String)
    fun showSnackBar(message: String)
}
