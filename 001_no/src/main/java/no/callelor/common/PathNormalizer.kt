package no.callelor.common

// Borrowed (library part); the shared model part owns it.
object PathNormalizer {
    /** The same path with forward slashes only, so Windows and Unix paths compare alike. */
    fun normalize(path: String): String = path.replace('\\', '/')
}
