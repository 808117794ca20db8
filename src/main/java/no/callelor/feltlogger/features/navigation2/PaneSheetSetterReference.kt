/*
 * Wraps a MapViewModel as a plain (PaneSheetValue) -> Unit function, so callers can push pane
 * sheet updates without holding the view model itself.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.feltlogger.datasources.map.state.PaneSheetValue
import no.callelor.feltlogger.debuginfo.MapViewModel

/**
 * Function reference to [MapViewModel.setPaneSheet].
 */
internal class PaneSheetSetterReference(
    private val viewModel: MapViewModel,
) : (PaneSheetValue) -> Unit {
    override fun invoke(value: PaneSheetValue) {
        viewModel.setPaneSheet(value)
    }
}
