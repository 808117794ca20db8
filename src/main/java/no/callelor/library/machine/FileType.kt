package no.callelor.library.machine

import java.util.Locale

import no.callelor.common.FileUtils

sealed class FileType(vararg val extensions: String) {
    /**
     * The stored extensions carry a leading dot, so the argument must too: ".hqc" matches, "hqc"
     * does not. A null never matches.
     */
    fun matchesExtension(extension: String?) =
        extensions.contains(extension?.lowercase(Locale.getDefault()))

    /** Compares the extension of [path], lowercased, with this type's extensions. */
    fun matchesFilePath(path: String?) =
        extensions.contains(path?.let { FileUtils.getFileExtension(it) }?.lowercase(Locale.getDefault()))

    /** The extensions, for filters that check a path's ending. */
    val suffixes: Array<String> get() = arrayOf(*extensions)

    fun matches(path: String?) = matchesFilePath(path)
}
