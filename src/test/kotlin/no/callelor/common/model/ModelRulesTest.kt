/*
 * Checks small model rules: how ErrorMessages turns exceptions into user text, how result lists
 * report failures and missing values, how mapFiles and ErrorState treat their input, that
 * MapLayerRepository shows the newest message until dismissed, and that Logger writes to the file
 * it is given.
 */
package no.callelor.common.model

import java.io.IOException
import java.nio.file.Files
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertSame
import kotlin.test.assertTrue
import no.callelor.common.Logger
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.gocall.GoCallDetail
import no.callelor.gocall.GoCallException
import no.callelor.util.ErrorMessages

class ModelRulesTest {
    @Test
    fun userMessageDropsMarkupAndBlankText() {
        assertEquals("Server down", ErrorMessages.messageFor(IOException("<b>Server</b> down")))
        assertNull(ErrorMessages.messageFor(IOException(" ")))
        // A failed native call reads as the core's own text.
        assertEquals("no such area", ErrorMessages.messageFor(GoCallException("ElevationForEsriGeometry", GoCallDetail("no such area"))))
    }

    @Test
    fun failuresAndMissingResults() {
        val results = listOf(Success(1), LoadingState)
        assertFalse(hasFailure(results))
        // LoadingState is no failure yet counts as missing, so the two checks answer differently
        // for the same list.
        assertTrue(results.anyMissing())
        assertTrue(hasFailure(listOf(Success(1), Failure())))
        assertFalse(listOf(Success(1)).anyMissing())
    }

    @Test
    fun mapFilesMapsOnlyValues() {
        assertEquals(Success("2"), ModelTransforms.mapFiles(Success(2)) { it.toString() })
        // A non-Success input comes back as the very same object.
        assertSame(LoadingState, ModelTransforms.mapFiles(LoadingState) { _: Int -> "x" })
    }

    @Test
    fun errorStateFallsBackToErrorText() {
        assertEquals("failed", ErrorState(error = "failed").message)
        // A message given as first argument wins over the error text.
        assertEquals("shown", ErrorState("shown", error = "failed").message)
    }

    @Test
    fun latestMessageShowsUntilDismissed() {
        val messages = MapLayerRepository()
        messages.showMessage("a")
        messages.showError("b")
        assertEquals("b", messages.message.value?.text)
        messages.dismiss()
        assertNull(messages.message.value)
    }

    @Test
    fun logLinesReachTheLogFile() {
        val file = Files.createTempFile("logs", ".txt").toFile()
        Logger.file = file
        try {
            Logger.w("Tag", "written")
        } finally {
            // Reset in finally so a failed write does not leave later tests logging to this file.
            Logger.file = null
        }
        assertTrue(file.readText().contains("WARN Tag: written"))
    }
}
