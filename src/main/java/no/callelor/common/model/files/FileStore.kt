package no.callelor.common.model.files

import java.io.File

/** Files the app writes for the user to open, kept in [folder]. */
class FileStore(private val folder: File) {
    fun writeFile(name: String, bytes: ByteArray): File = File(folder, name).apply {
        parentFile.mkdirs()
        writeBytes(bytes)
    }
}
