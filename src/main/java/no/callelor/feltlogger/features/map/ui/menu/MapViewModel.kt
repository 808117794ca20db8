/*
 * MenuAction that carries map layer data, an optional title and the operation mode.
 */
package no.callelor.feltlogger.features.map.ui.menu

import no.callelor.feltlogger.datasources.go.dtos.MapLayerData

data class MapViewModel(
    val mapViewModelDto: MapLayerData,
    val title: String?,
    val mapOperationMode: MapOperationMode
) : MenuAction()
