package no.callelor.feltlogger.layout

import kotlinx.coroutines.flow.MutableStateFlow
import no.callelor.feltlogger.datasources.map.sheet.SheetDetent

/**
 * The layout of the map screen's panes. A wide window shows the map beside the panes ([showMap]) and
 * the left pane as a side drawer; a narrow one shows the left pane as a sheet over the map, moved
 * between its detents once the map is ready ([isLoading]) and seen under it ([showMapMobile]), or
 * the left pane alone ([showLeftPane]), which hides the right panes.
 */
class PaneLayoutController {
    val showLeftPane = MutableStateFlow(false)
    val showMap = MutableStateFlow(true)
    val showMapMobile = MutableStateFlow(false)
    val isLoading = MutableStateFlow(false)
    val sheetDetent = MutableStateFlow(SheetDetent.Full)

    /** Whether the top pane takes back presses itself while it is a sheet. */
    val handleBackInteraction = MutableStateFlow(false)

    fun setHandleBackInteraction(handle: Boolean) {
        handleBackInteraction.value = handle
    }

    fun setSheetDetent(detent: SheetDetent) {
        sheetDetent.value = detent
    }
}
