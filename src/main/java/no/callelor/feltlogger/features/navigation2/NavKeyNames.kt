package no.callelor.feltlogger.features.navigation2

import androidx.compose.runtime.Composable
import androidx.navigation3.runtime.NavKey
import org.koin.compose.viewmodel.koinViewModel
import no.callelor.common.model.map.MapLayer
import no.callelor.feltlogger.datasources.map.state.MapState
import no.callelor.library.navigation.PaneTransition

// Keys that the registry and the map screen name otherwise.
typealias MenuKey = FeltBoxMenuKey

typealias LogOutFeltLoggKey = LogOutFeltLoggUserKey

typealias LogOutSkogDataKey = LogOutSkogDataUserKey

typealias ProblemKey = FeltBoksProblemKey

typealias ParserKey = FeltBoksParserKey

/** Adding a FeltBoks to the machine by its Wi-Fi name and password. */
data class AddFeltBoksKey(val ssid: String = "", val password: String = "") : NavScreenConfig

/** The machine settings page: FeltBoks, machine type, folders and GNSS fix. */
data object MachineSettingsKey : NavScreenConfig

/** A map screen whose key draws its own content: the map itself unless a subclass shows more. */
open class MapScreenConfig : NavScreenConfig {
    @Composable
    open fun EntryContent() {
        MapScreen(koinViewModel())
    }
}

/** A key whose screen gets a close button in the map menu. */
interface ClosableKey : NavKey

fun transitionOf(key: NavKey): PaneTransition = presentationOf(key)

/** The helpers of NavKeyUtils.kt, by the names the pane layout uses. */
object NavKeyUtils {
    fun presentationOf(key: NavKey): PaneTransition = no.callelor.feltlogger.features.navigation2.presentationOf(key)

    fun isLeftSlideStack(stack: List<NavKey>): Boolean = no.callelor.feltlogger.features.navigation2.isLeftSlideStack(stack)

    fun resolvePresentation(backStack: List<NavKey>, mapState: MapState, leftPaneVisible: Boolean, rightPaneVisible: Boolean) =
        no.callelor.feltlogger.features.navigation2.resolvePresentation(backStack, mapState, leftPaneVisible, rightPaneVisible)
}

suspend fun NonSelectedMapItemPredicate(metaData: MapLayer, isSelected: Boolean): Boolean = isNonSelectedMapItem(metaData, isSelected)
