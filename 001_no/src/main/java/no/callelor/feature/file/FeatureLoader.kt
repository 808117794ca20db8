package no.callelor.feature.file

import java.io.File

/** What a local file is, by its name: what the file viewer can show and what opens elsewhere. */
enum class FileKind { Image, PDF, Other, MissingPath }

/** Tells a local file's kind. */
class FeatureLoader {
    fun detectFileKind(path: String?): FileKind {
        if (path.isNullOrBlank() || !File(path).exists()) return FileKind.MissingPath
        return when (File(path).extension.lowercase()) {
            "jpg", "jpeg", "png", "gif", "bmp", "webp" -> FileKind.Image
            "pdf" -> FileKind.PDF
            else -> FileKind.Other
        }
    }
}
