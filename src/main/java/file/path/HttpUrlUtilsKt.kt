package file.path

fun String.isHttpUrl(): Boolean {
    return startsWith("http://") || startsWith("https://")
}
