package file.path

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.net.URL

class FileNameResolver(private val context: Context) : FileNameExtractor {

    override fun getFileName(filePath: String): String {
        return if (filePath.startsWith("content://")) {
            // Falls back to the last path segment when the provider gives no display name.
            Uri.parse(filePath).getDisplayName(context) ?: filePath.split("/").last()
        } else {
            filePath.split("/").last()
        }
    }

    /**
     * Cuts at the last dot, so 'a.tar.gz' gives 'a.tar'; a name with no dot is returned whole.
     */
    override fun getFileNameWithoutExtension(filePath: String): String = getFileName(filePath).substringBeforeLast(".")

    private fun getExtension(filePath: String): String {
        return if (filePath.startsWith("content://")) {
            Uri.parse(filePath).getExtensionFromUri(context) ?: ""
        } else {
            filePath.split("/").last().split(".").last()
        }
    }

    override fun getFileNameFromUrl(url: URL): String {
        return url.path.split("/").last()
    }

    override fun getMimeType(filePath: String): String? {
        return MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(getExtension(filePath))
    }
}
