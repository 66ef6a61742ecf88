/*
 * Contract for getting file names, names without extension, and MIME types from paths or URLs.
 */
package file.path

import java.net.URL

interface FileNameExtractor {
    fun getFileName(filePath: String): String
    fun getFileNameWithoutExtension(filePath: String): String
    fun getFileNameFromUrl(url: URL): String
    fun getMimeType(filePath: String): String?
}
