package no.callelor.common

// Borrowed (library part); the shared model part owns it.
object FileUtils {
    /** The extension of the file name in [path] with its leading dot (".hpr"), or "" when it has none. */
    fun getFileExtension(path: String): String {
        val name = path.substringAfterLast('/').substringAfterLast('\\')
        val dot = name.lastIndexOf('.')
        return if (dot < 0) "" else name.substring(dot)
    }
}
