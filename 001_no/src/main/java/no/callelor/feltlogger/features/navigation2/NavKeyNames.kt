package no.callelor.feltlogger.features.navigation2

import androidx.compose.runtime.Composable
import no.callelor.library.navigation.PaneTransition

// Keys that the registry and the map screen name otherwise.
typealias MenuKey = FeltBoxMenuKey

typealias LogOutFeltLoggKey = LogOutFeltLoggUserKey

typealias LogOutSkogDataKey = LogOutSkogDataUserKey

typealias ProblemKey = FeltBoksProblemKey

typealias ParserKey = FeltBoksParserKey

/** Adding a FeltBoks to the machine by its Wi-Fi name and password. */
data class AddFeltBoksKey(val ssid: String = "", val password: String = "") : NavScreenConfig {
    override val presentation = PaneTransition.SlideInRight
}

/** The machine settings page: FeltBoks, machine type, folders and GNSS fix. */
data object MachineSettingsKey : NavScreenConfig {
    override val presentation = PaneTransition.SlideInRight
}

/** A map screen whose key draws its own content. */
open class MapScreenConfig : NavScreenConfig {
    @Composable
    open fun EntryContent() {
    }
}
