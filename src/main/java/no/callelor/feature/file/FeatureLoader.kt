package no.callelor.feature.file

import java.io.File

/** What a local file holds, as far as the app can show it. */
enum class FileKind { Image, PDF, Zip, MissingPath, Other }

/** Tells what kind of file lies at a path, from its name ending. */
open class FeatureLoader {
    fun detectFileKind(path: String?): FileKind {
        if (path.isNullOrEmpty() || !File(path).exists()) return FileKind.MissingPath
        return when (File(path).extension.lowercase()) {
            "png", "jpg", "jpeg", "gif", "bmp", "webp" -> FileKind.Image
            "pdf" -> FileKind.PDF
            "zip" -> FileKind.Zip
            else -> FileKind.Other
        }
    }
}
