/*
 * On Windows, creates a desktop shortcut that points at a target folder by running a PowerShell
 * script that drives the WScript.Shell COM object. createDesktopShortcuts builds the candidate
 * desktop folders, the public desktop and then the user's own, and drops duplicates by
 * case-insensitive path. It then tries each folder in turn through createShortcut until one
 * succeeds, and logs a warning only when every attempt fails. updateTarget simply reruns creation.
 */
package no.callelor.feltlogger.datasources.files

import java.io.File
import no.callelor.common.Logger
import no.callelor.common.platform.Platform

class DesktopShortcutService {
    private val logTag = "DesktopJobFolderShortcutService"

    fun createDesktopShortcuts(targetPath: String) {
        // On other platforms the method returns at once, with no shortcut and no warning.
        if (!Platform.isWindows()) return

        val targetFolder = File(targetPath).absoluteFile
        // Creating the target first means the shortcut never points at a missing folder; the
        // result of mkdirs is ignored.
        targetFolder.mkdirs()

        listOf(
            System.getenv("PUBLIC")?.let { File(it, "Desktop") } ?: File("C:\\Users\\Public\\Desktop"),
            File(System.getProperty("user.home"), "Desktop"),
        )
            .distinctBy { it.absolutePath.lowercase() }
            .let { desktopFolders ->
                if (desktopFolders.any { createShortcut(it, targetFolder) }) return
            }

        Logger.warning(
            logTag,
            "Failed to create Feltlogg desktop shortcut on all known desktop folders",
        )
    }

    // Re-creating the shortcut overwrites it, so it points at the new job-folder root.
    fun updateTarget(targetPath: String) = createDesktopShortcuts(targetPath)

    private fun createShortcut(desktopFolder: File, targetFolder: File): Boolean {
        return try {
            desktopFolder.mkdirs()
            val shortcutFile = File(desktopFolder, "Feltlogg.lnk")
            Logger.info(
                logTag,
                "Creating Feltlogg desktop shortcut: ${shortcutFile.absolutePath} -> ${targetFolder.absolutePath}",
            )
            // ${'$'} writes a literal dollar sign, which the Kotlin raw string would otherwise
            // treat as interpolation; setting ErrorActionPreference to Stop makes an error end the
            // script instead of letting it carry on.
            val script = """
                ${'$'}ErrorActionPreference = 'Stop'
                ${'$'}shell = New-Object -ComObject WScript.Shell
                ${'$'}shortcut = ${'$'}shell.CreateShortcut('${escapeForPowerShell(shortcutFile.absolutePath)}')
                ${'$'}shortcut.TargetPath = '${escapeForPowerShell(targetFolder.absolutePath)}'
                ${'$'}shortcut.Save()
            """.trimIndent()

            val process = ProcessBuilder(
                "powershell.exe",
                "-NoProfile",
                "-NonInteractive",
                "-ExecutionPolicy",
                "Bypass",
                "-Command",
                script,
            )
                .redirectErrorStream(true)
                .start()

            // The output is read to the end before waitFor, so the child cannot stall on a full
            // pipe while this thread waits.
            val output = process.inputStream.bufferedReader().readText().trim()
            val exitCode = process.waitFor()
            // Success needs both a zero exit code and the .lnk file actually existing.
            if (exitCode == 0 && shortcutFile.exists()) {
                Logger.info(
                    logTag,
                    "Created Feltlogg desktop shortcut: ${shortcutFile.absolutePath}",
                )
                return true
            }

            Logger.warning(
                logTag,
                "Failed to create Feltlogg desktop shortcut at ${shortcutFile.absolutePath}. Exit code: $exitCode. Output: $output",
            )
            false
        } catch (throwable: Throwable) {
            Logger.error(
                logTag,
                "Failed to create Feltlogg desktop shortcut at ${desktopFolder.absolutePath}",
                throwable,
            )
            false
        }
    }

    /**
     * In a single-quoted PowerShell string a quote is written twice, so "C:\it's" becomes
     * "C:\it''s".
     */
    private fun escapeForPowerShell(value: String): String = value.replace("'", "''")
}
