package no.callelor.feltlogger.debuginfo

import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import no.callelor.designsystem.compose.core.WindowSize
import no.callelor.feltlogger.datasources.map.state.MapStateRepository
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.datasources.settings.ThemeMode
import no.callelor.feltlogger.layout.PaneLayoutController

/** The main screen's theme and layout: the chosen theme mode, and the panes laid out by the window's size. */
class ThemeManager(
    settings: SettingsStore,
    mapState: MapStateRepository,
    private val panes: PaneLayoutController,
) {
    val themeMode: Flow<ThemeMode> = settings.themeModeFlow

    /** While the current job is looked up. */
    val isLoading: StateFlow<Boolean> = mapState.loading

    /** A wide window shows the map beside the panes. */
    fun onWindowSizeChanged(size: WindowSize) {
        panes.showMap.value = size != WindowSize.Small
    }

    /** A narrow window that is taller than wide shows the map under the sheet. */
    fun onScreenSizeChanged(width: Dp, height: Dp) {
        panes.showMapMobile.value = height > width
    }
}
