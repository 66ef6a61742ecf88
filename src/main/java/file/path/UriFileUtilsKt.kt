/*
 * Uri extensions that ask the ContentResolver for a MIME type or a display name, and return null
 * when the provider has none.
 */
package file.path

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

fun Uri.getExtensionFromUri(context: Context): String? {
    val type = context.contentResolver.getType(this)
    return MimeTypeMap.getSingleton().getExtensionFromMimeType(type)
}

fun Uri.getDisplayName(context: Context): String? {
    val cursor: Cursor? = context.contentResolver.query(this, null, null, null, null)
    cursor?.let {
        return cursor.use {
            // A cursor with no first row gives null, and use still closes the cursor on that early
            // return.
            if (!it.moveToFirst()) return null
            val index = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (index < 0) return null
            return it.getString(index)
        }
    }
    return null
}
