package no.callelor.feltlogger.controlfile

/** The control file rules of ControlFileResolver.kt, by the name the machine files call them. */
object ControlFileResolver {
    fun <T> latestSibling(file: T, files: List<T>, rawPath: (T) -> String, byFileTimeUtcMs: (T) -> Long): T =
        no.callelor.feltlogger.controlfile.latestSibling(file, files, rawPath, byFileTimeUtcMs)
}
