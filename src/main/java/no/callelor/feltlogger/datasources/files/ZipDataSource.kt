/*
 * Packs files into zip archives, lists and extracts zip entries, and gzip-compresses single files,
 * with the blocking file work of the suspend methods run on the IO dispatcher. The companion
 * helpers work on plain paths, while the instance methods use the AppInfo storage to resolve and
 * prepare output paths. extractEntry flattens an entry to its last path segment inside storage.
 * compressFile hands off to compressWithGzip, which checks for cancellation between reads.
 */
package no.callelor.feltlogger.datasources.files

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.GZIPOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import no.callelor.common.Logger
import no.callelor.common.model.storage.AppInfo

class ZipDataSource(private val storage: AppInfo) {
    private val logTag = "ZipDataSource"
    private val bufferSize = 4096

    companion object {
        /**
         * Each file is stored under its bare name, so two inputs with the same name make
         * ZipOutputStream throw a duplicate-entry error.
         */
        suspend fun extractEntries(entries: List<String>, destination: String) {
            withContext(Dispatchers.IO) {
                ZipOutputStream(BufferedOutputStream(FileOutputStream(destination))).use { zip ->
                    entries.forEach { path ->
                        val file = File(path)
                        zip.putNextEntry(ZipEntry(file.name))
                        file.inputStream().use { it.copyTo(zip) }
                        zip.closeEntry()
                    }
                }
            }
        }
        /**
         * Names come in archive order and include directory entries.
         */
        fun listEntries(path: String): List<String>  {
            val zipFile = ZipFile(File(path))
            // Names are copied into a list before use closes the file, since the entry enumeration
            // is read from the open file.
            return zipFile.use { zf -> zf.entries().toList().map { it.name } }
        }
    }

    fun extractEntry(zipPath: String, entryName: String): String {
        ZipFile(File(zipPath)).use { zipFile ->
            zipFile.entries().asSequence().firstOrNull { it.name == entryName }?.let { entry ->
                zipFile.getInputStream(entry).use { input ->
                    val outputFileName = entryName.split(File.separator).last()
                    // An entry "docs/report.txt" is saved as "report.txt" when the separator is
                    // "/", so entries with the same file name in different folders resolve to the
                    // same output path.
                    storage.resolveFile(outputFileName).absolutePath.let { outputPath ->
                        if (!entry.isDirectory) {
                            Logger.debug(logTag, "Extract: $outputPath")
                            storage.prepareFile(outputPath)
                            val output = BufferedOutputStream(FileOutputStream(outputPath))
                            output.use {
                                val buffer = ByteArray(bufferSize)
                                var bytesRead: Int
                                // The also assigns each read's count before the test, so the loop
                                // ends on the -1 end-of-stream marker and writes only the bytes
                                // actually read.
                                while (input.read(buffer).also { bytesRead = it } != -1) {
                                    output.write(buffer, 0, bytesRead)
                                }
                            }
                            // This return leaves extractEntry from inside the inline use blocks,
                            // so the zip and its streams are still closed.
                            return outputPath
                        } else return outputPath.also { File(it).mkdir() }
                    }
                }
            }
        }
        // Reached only when no entry name matches exactly, because both matching branches return.
        throw EntryNotFoundException()
    }

    suspend fun compressFile(pathFrom: String, pathTo: String, deleteOriginal: Boolean): File {
        return withContext(Dispatchers.IO) {
            compressWithGzip(pathFrom, pathTo, deleteOriginal)
        }
    }

    private suspend fun compressWithGzip(pathFrom: String, pathTo: String, deleteOriginal: Boolean): File {
        val buffer = ByteArray(1024)
        // The archive is written to pathTo.
        val memoryFile = pathTo
        storage.prepareFile(memoryFile)
        val gzOutput = GZIPOutputStream(FileOutputStream(memoryFile))
        val fileInput = FileInputStream(pathFrom)
        // Reading stops on cancellation. The streams are still finished and closed, so the output
        // holds gzip of only the part already read.
        while (currentCoroutineContext().isActive) {
            // A read fills at most the 1024-byte buffer and returns -1 at end of file; any count
            // of zero or less ends the loop.
            val length = fileInput.read(buffer)
            if (length <= 0) break
            gzOutput.write(buffer, 0, length)
        }
        fileInput.close()
        // Writes the gzip trailer (CRC and length) before closing.
        gzOutput.finish()
        gzOutput.close()
        val fileOrigin = File(pathFrom)
        val fileZip = File(pathTo)
        Logger.info(logTag, "Compressed $pathFrom from ${fileOrigin.length()} to ${fileZip.length()}")
        // The original is kept after cancellation, so a partial archive never takes its place.
        if (deleteOriginal && currentCoroutineContext().isActive) fileOrigin.delete()
        return fileZip
    }
}
