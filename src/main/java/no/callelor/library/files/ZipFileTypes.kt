package no.callelor.library.files

import java.util.Locale

/** File extensions, with or without the dot, that hold a zip archive. */
object ZipFileTypes {
    private val extensions = setOf("zip")

    fun matches(extension: String): Boolean =
        extension.removePrefix(".").lowercase(Locale.ROOT) in extensions
}
