package no.callelor.common.model.app

import java.io.File

/** The app's files under its data folder [root]. */
open class AppInfo(private val root: File) {
    fun resolveFile(name: String): File = File(root, name)
    fun getFile(name: String): File = resolveFile(name)
    fun cacheFile(name: String): File = File(File(root, "cache"), name)

    fun prepareDirectory(path: String) {
        File(path).mkdirs()
    }

    /** Makes the folders a file at [path] is written to. */
    fun prepareFile(path: String) {
        File(path).absoluteFile.parentFile?.mkdirs()
    }
}
