package no.callelor.library.machine.files.model

/** A machine file found on disk: its full [filePath], its [fileName], when it changed (epoch ms) and its [size] in bytes. */
data class ControlFileEntry(
    val filePath: String,
    val fileName: String,
    val lastModified: Long,
    val size: Long,
)
