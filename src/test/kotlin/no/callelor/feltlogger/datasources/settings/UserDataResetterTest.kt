package no.callelor.feltlogger.datasources.settings

import java.io.File
import java.nio.file.Files
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue
import org.junit.Test

/** The user-data reset at startup: only when asked for, and it keeps the graphics settings files. */
class UserDataResetterTest {
    private val root = Files.createTempDirectory("feltlogg-data").toFile()

    private fun file(path: String) = File(root, path).apply { parentFile.mkdirs(); writeText("x") }

    @Test
    fun withoutARequestNothingIsDeleted() {
        file("databases/log.db")
        assertNull(UserDataResetter.resetIfRequested(root.path))
        assertTrue(File(root, "databases/log.db").exists())
    }

    @Test
    fun aRequestedResetDeletesAllButTheGraphicsSettings() {
        file("databases/log.db")
        file("files/datastore/settings.preferences_pb")
        file("logs.txt")
        file("mapsGraphicsBlendingOn.setting")
        file("graphics_blending_can_blend_default.setting")
        UserDataResetter.markForDeletion(root.path)

        val result = UserDataResetter.resetIfRequested(root.path)!!

        assertEquals(setOf("mapsGraphicsBlendingOn.setting", "graphics_blending_can_blend_default.setting"), root.list()!!.toSet())
        // Two folders with their files, the nested folder, the log and the marker.
        assertEquals(7, result.deletedFiles)
        assertEquals(2, result.preservedFiles)
        // The marker is gone, so the next start keeps the data.
        file("logs.txt")
        assertNull(UserDataResetter.resetIfRequested(root.path))
        assertFalse(root.list()!!.none { it == "logs.txt" })
    }
}
