// Stand-in for the installed program's launcher, Conveyor's host: the update controller it hands the
// program through Java's ServiceLoader (dev.hydraulic.conveyor.control.SoftwareUpdateController.getInstance()).
// The current version is the system property app.version (which the launcher sets); the newest version is
// the highest version that names a file or folder in the local update folder that the system property
// standin.updates names. Its update check says which version it would install; it installs nothing.
package no.callelor.standin.conveyor

import dev.hydraulic.conveyor.control.SoftwareUpdateController
import dev.hydraulic.conveyor.control.SoftwareUpdateController.Availability
import dev.hydraulic.conveyor.control.SoftwareUpdateController.UpdateCheckException
import dev.hydraulic.conveyor.control.SoftwareUpdateController.Version
import java.awt.GraphicsEnvironment
import java.io.File
import javax.swing.JOptionPane
import javax.swing.SwingUtilities

class LocalUpdateController : SoftwareUpdateController {
    private val folder: File? get() = System.getProperty("standin.updates")?.let(::File)

    override fun getCurrentVersion(): Version? = System.getProperty("app.version")?.let(::LocalVersion)

    /** The highest version among the names in the update folder; none while it holds none. */
    override fun getCurrentVersionFromRepository(): Version? {
        val names = folder?.list() ?: throw UpdateCheckException("No update folder: set -Dstandin.updates=<folder> (now ${folder})")
        return names.filter { it.matches(VERSION) }.map(::LocalVersion).maxOrNull()
    }

    /** An update check can run once the current version and the update folder are known. */
    override fun canTriggerUpdateCheckUI(): Availability =
        if (getCurrentVersion() != null && folder?.isDirectory == true) Availability.AVAILABLE else Availability.OTHER

    /** Says which version it would install, on the standard error and, with a display, in a message window. */
    override fun triggerUpdateCheckUI() {
        val newest = getCurrentVersionFromRepository()
        val current = getCurrentVersion()
        val text = if (newest != null && (current == null || newest > current)) "Would install version $newest from ${File(folder, newest.version)} (the stand-in installs nothing)."
            else "No version newer than $current in $folder."
        System.err.println("Conveyor host stand-in: $text")
        if (!GraphicsEnvironment.isHeadless()) SwingUtilities.invokeLater { JOptionPane.showMessageDialog(null, text, "Software update", JOptionPane.INFORMATION_MESSAGE) }
    }

    /** A version such as 2.0.1, compared number by number. */
    private class LocalVersion(private val version: String) : Version {
        override fun getVersion(): String = version
        override fun getRevision(): Int = 0
        override fun compareTo(other: Version): Int {
            val mine = numbers(version)
            val theirs = numbers(other.version)
            return (0 until maxOf(mine.size, theirs.size)).map { mine.getOrElse(it) { 0 }.compareTo(theirs.getOrElse(it) { 0 }) }.firstOrNull { it != 0 }
                ?: revision.compareTo(other.revision)
        }
        override fun toString() = version
        private fun numbers(version: String) = version.split('.').map { it.toIntOrNull() ?: 0 }
    }

    private companion object {
        val VERSION = Regex("\\d+(\\.\\d+)*")
    }
}
