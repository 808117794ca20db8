/*
 * Wipes an app data directory in two phases: markForDeletion writes a marker file, and a later
 * resetUserData deletes every top-level entry except the marker and the preserved settings and
 * lock files. The marker is removed last, only after the remaining entries are confirmed gone, so
 * a failed run keeps it and the next start tries again.
 */
package no.callelor.feltlogger.datasources.settings

import java.io.File

internal object UserDataResetter {
    private const val MARKER = ".delete_all_user_data_on_next_start"

    /** The reset at startup: runs only when a reset was asked for (see [resetUserData]). */
    fun resetIfRequested(rootDir: String): ResetResult? = resetUserData(rootDir)

    fun markForDeletion(rootDir: String) { val root = File(rootDir); if (!root.exists()) root.mkdirs(); File(root, MARKER).writeText("1") }

    // Deletes everything under rootDir except the preserved settings files, but only when the marker file exists.
    fun resetUserData(rootDir: String): ResetResult? {
        val root = File(rootDir); val marker = File(root, MARKER); if (!marker.exists()) return null
        val errors = mutableListOf<String>(); var deleted = 0; var preserved = 0
        // listFiles gives null when root is missing or unreadable, and then nothing is deleted.
        root.listFiles()?.forEach { child ->
            if (child.name == MARKER) return@forEach
            if (child.name in PRESERVED_FILES) preserved++ else deleted += deleteRecursively(child, errors)
        }
        if (!root.exists()) root.mkdirs()
        val remaining = root.listFiles()?.filterNot { it.name == MARKER }?.filterNot { it.name in PRESERVED_FILES }.orEmpty()
        if (remaining.isNotEmpty()) errors.add(remaining.joinToString(prefix = "Files remain after user data reset: ") { it.absolutePath })
        // Throws IllegalStateException while the marker still exists, so the reset is retried.
        if (errors.isNotEmpty()) error(errors.joinToString("\n"))
        deleted += deleteRecursively(marker, errors)
        if (errors.isNotEmpty()) error(errors.joinToString("\n"))
        return ResetResult(deleted, preserved)
    }

    private fun deleteRecursively(file: File, errors: MutableList<String>): Int {
        var count = 0; if (file.isDirectory) file.listFiles()?.forEach { count += deleteRecursively(it, errors) }
        // Children go first because File.delete fails on a non-empty directory; a folder holding
        // two files adds 3 to the count.
        if (file.exists()) count += if (file.delete()) 1 else { errors.add("Failed to delete ${file.absolutePath}"); 0 }
        return count
    }

    private val PRESERVED_FILES = setOf("mapsGraphicsBlendingOn.setting", "graphics_blending_can_blend_default.setting", "feltlogg.lock")
}
