/*
 * Resolves storage locations under a hidden directory in the user's home, named from
 * AppInfo.appDirName(). Each path method creates the directories it needs on demand and returns a
 * path string, such as home/.<dir>/databases/<name>. The companion picks the native library
 * directory from system properties.
 */
package no.callelor.feltlogger.storage

import no.callelor.common.Logger
import no.callelor.feltlogger.AppInfo
import java.io.File

class StoragePaths {

    fun databasePath(name: String): String {
        return File(appDataDir(), "databases")
            .ensureDirectory()
            .path
            .let { directory ->
                File(directory, name).path
            }
    }

    fun dataStorePath(name: String): String {
        return File(appDataDir(), "files")
            .let { File(it, "datastore") }
            .ensureDirectory()
            .let { directory ->
                File(directory, name).path
            }
    }

    fun getGoPath(): String {
        return File(appDataDir(), "go")
            .ensureDirectory()
            .path
    }

    private fun appDataDir() = File(
        System.getProperty("user.home"),
        ".${AppInfo.appDirName()}"
    ).ensureDirectory()

    /**
     * Uses mkdir, which creates only the last path element, and returns the same File for chaining
     * whatever the outcome.
     */
    private fun File.ensureDirectory(): File {
        if (!exists()) {
            mkdir()
        }

        return this
    }

    companion object {

        fun nativeLibsDir(): String {
            val resourceDir = System.getProperty("compose.application.resources.dir")
            val appDir = System.getProperty("app.dir")

            // The order decides precedence: the Compose resources directory first, then app.dir,
            // then a path under the current working directory.
            val libsDir = if (resourceDir != null) {
                File(resourceDir).absolutePath
            } else if (appDir != null) {
                File(appDir).absolutePath
            } else {
                // Fallback for running from the project root: app/app-feltlogg-desktop/src/jvmMain/jniLibs/macos-arm64
                "${File("").absolutePath}/app/app-feltlogg-desktop/src/jvmMain/jniLibs/macos-arm64"
            }

            Logger.info("tag", "Go jni libs: $libsDir")

            return libsDir
        }

        @JvmField
        var initCount = 0
    }
}
