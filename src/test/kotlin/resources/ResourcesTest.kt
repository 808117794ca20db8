/*
 * Checks the generated Compose resource accessors. Strings from several packages are read in
 * English and Bokmål, format arguments are filled in, and a vector and a bitmap drawable are
 * painted. Every string goes through the text helper, which swaps the JVM default locale around a
 * blocking getString call and puts it back afterwards. Anything else changing the default locale
 * at the same time would therefore upset the readings.
 */
package resources

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.v2.runComposeUiTest
import androidx.compose.ui.unit.dp
import app.alvozo.strings.add_user
import app.resources.AppStrings
import app.resources.ResourceEnvironment
import app.resources.feltBoks
import app.resources.icFile
import app.resources.vsysid_login_title
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.painterResource
import sharedresources.SharedStrings
import java.util.Locale
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import app.alvozo.strings.Res as AlvoZoRes
import app.resources.Res as AppRes

class ResourcesTest {
    // The library picks the language from the default locale when the text is read.
    private fun text(language: String, res: StringResource, vararg args: Any): String {
        // Restoring the locale in finally keeps a failing lookup from leaking the chosen language
        // into later tests.
        val saved = Locale.getDefault()
        Locale.setDefault(Locale.forLanguageTag(language))
        try {
            return runBlocking { getString(res, *args) }
        } finally {
            Locale.setDefault(saved)
        }
    }

    @Test
    fun stringsComeInBokmaalAndTheDefaultLanguage() {
        // The app tables (first and last key, and the key stored under its shorter name), the
        // admin tables and a table of a new package.
        val cases = listOf(
            AppStrings.getLogin(ResourceEnvironment) to ("Log in" to "Logg inn"),
            AppStrings.getLoginOptionalWithVirkeshandel(ResourceEnvironment) to
                ("Logging in is optional and only needed for reporting to the timber trade." to
                    "Innlogging er valgfri, og trengs bare for å rapportere til virkeshandelen senere."),
            AppRes.string.vsysid_login_title to ("VSYS ID" to "VSYS ID"),
            AlvoZoRes.string.add_user to ("Add user" to "Legg til bruker"),
            Res.string.search_title to ("Search" to "Søk"),
        )
        // Each case is read twice: "en" must give the default-language text and "nb" the Bokmål
        // text. The VSYS ID title reads the same in both.
        for ((res, expected) in cases) {
            assertEquals(expected.first, text("en", res))
            assertEquals(expected.second, text("nb", res))
        }
    }

    @Test
    fun formatArgumentsAreFilledIn() {
        val title = SharedStrings.vsysidLoginUpdatedTitle(ResourceEnvironment)
        // The single argument "Acme" fills the placeholder in each language's own sentence.
        assertEquals("Acme now uses VSYS ID for logging in", text("en", title, "Acme"))
        assertEquals("Acme bruker nå VSYS ID-innlogging", text("nb", title, "Acme"))
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun drawablesArePainted() = runComposeUiTest {
        // A vector placeholder and the one bitmap; each is a solid shape over its centre.
        setContent {
            Row {
                Image(painterResource(AppRes.drawable.icFile), null, Modifier.size(24.dp).testTag("vector"))
                Image(painterResource(AppRes.drawable.feltBoks), null, Modifier.size(48.dp).testTag("bitmap"))
            }
        }
        // The expected colour is taken from the vector's XML rather than written into the test. It
        // is the first fillColor with full alpha, "#FF" followed by six word characters, and those
        // six are parsed as a hex integer.
        val fill = Regex("fillColor=\"#FF(\\w{6})\"").find(
            javaClass.classLoader.getResource("composeResources/app/drawable/ic_file.xml")!!.readText()
        )!!.groupValues[1].toInt(16)
        val vector = onNodeWithTag("vector").captureToImage().toPixelMap()
        val centre = vector[vector.width / 2, vector.height / 2]
        // Each channel, a float from 0 to 1, is scaled to 0..255 and rounded by adding 0.5 (0.5
        // gives 127.5 + 0.5 = 128). The channels are then packed as red shl 16, or green shl 8, or
        // blue, to compare with the XML value.
        assertEquals(fill, (centre.red * 255 + 0.5).toInt() shl 16 or ((centre.green * 255 + 0.5).toInt() shl 8) or (centre.blue * 255 + 0.5).toInt())
        val bitmap = onNodeWithTag("bitmap").captureToImage().toPixelMap()
        // For the bitmap only opacity is checked: its centre pixel must have an alpha above 0.9.
        assertTrue(bitmap[bitmap.width / 2, bitmap.height / 2].alpha > 0.9f)
    }
}
