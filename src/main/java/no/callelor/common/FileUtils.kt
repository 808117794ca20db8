package no.callelor.common

object FileUtils {
    /** The extension of the last part of [path] with its leading dot (".hqc"), or null when it has none. */
    fun getFileExtension(path: String): String? {
        val name = PathNormalizer.normalize(path).substringAfterLast('/')
        val dot = name.lastIndexOf('.')
        return if (dot <= 0) null else name.substring(dot)
    }
}

object PathNormalizer {
    /** [path] with forward slashes only, so Windows and Unix paths compare alike. */
    fun normalize(path: String): String = path.trim().replace('\\', '/')
}
