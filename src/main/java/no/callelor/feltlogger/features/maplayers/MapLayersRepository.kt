/*
 * Turns the map state stream into observed layer data and forwards layer commands to the map event
 * source. observeLayers maps each state to domain layers, skips repeats, switches to a fresh layer
 * observation per change and ends with a single error resource if anything upstream fails.
 * setBaseLayer and showAllLayers log failures and report them through mapLayerRepository.
 * importGeoZip runs a chain of steps: picker, bytes, payload, geo-referenced image event, then a
 * user message. refresh forwards straight to mapDao.
 */
package no.callelor.feltlogger.features.maplayers

import io.github.vinceglb.filekit.FileKit
import io.github.vinceglb.filekit.dialogs.FileKitMode as PickerMode
import io.github.vinceglb.filekit.dialogs.FileKitType as PickerType
import io.github.vinceglb.filekit.dialogs.openFilePicker
import io.github.vinceglb.filekit.readBytes
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import no.callelor.common.Logger
import no.callelor.common.model.Resource
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.messages.MapLayerRepository
import no.callelor.errors.ErrorMessages
import no.callelor.feature.map.analytics.MapAnalytics
import no.callelor.feature.map.events.AddGeoRefImageEvent
import no.callelor.feature.map.events.MapEventDataSource
import no.callelor.feature.map.events.MapEventFlowSource
import no.callelor.feature.map.mapfeatures.layers.model.BaseLayer
import no.callelor.feature.map.mapfeatures.layers.model.MapLayersState
import no.callelor.feltlogger.datasources.map.MapFeatureDataSource
import no.callelor.feltlogger.datasources.map.state.MapStateRepository
import no.callelor.feltlogger.features.mapsettings.repository.MapSettingsRepository
import okio.ByteString.Companion.toByteString

/**
 * Orchestrates map layer operations by coordinating between multiple feature repositories.
 */
class MapLayersRepository(
    private val mapStateRepository: MapStateRepository,
    private val mapFeatureDataSource: MapFeatureDataSource,
    private val mapLayerManager: MapEventFlowSource,
    private val mapEventDataSource: MapEventDataSource,
    private val mapDao: EventChannel,
    private val mapLayerRepository: MapLayerRepository,
    private val mapAnalytics: MapAnalytics,
    private val mapSettingsRepository: MapSettingsRepository,
) {

    /**
     * Log tag shared by every Logger call in this class.
     */
    private val tag = "MapLayersRepository"

    /**
     * Observes map layers from the data source, maps to domain, loads if needed, and handles errors.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeLayers(): Flow<Resource<MapLayersState>> {

        // Source stream; each emitted state becomes one domain layer value below.
        var crap = mapStateRepository.getState()

        // distinctUntilChanged stops equal domain values from restarting the observation, and
        // flatMapLatest cancels the previous observeLayers flow whenever a different value
        // arrives.
        return crap.map {
            it.toDomain()
        }.distinctUntilChanged().flatMapLatest { layers ->
            mapFeatureDataSource.observeLayers(layers, mapLayerManager)
        }.catch { exception ->
            Logger.error(tag, "Error loading layers", exception)
            // catch only sees upstream failures (state, mapping, layer observation). It emits one
            // Error and the flow then completes, so collectors must resubscribe to observe again.
            // The message comes from ErrorMessages.from, or fetchLayers when that yields null.
            emit(
                Resource.Error(
                    message = ErrorMessages.from(exception)
                        ?: mapSettingsRepository.fetchLayers()
                )
            )
        }
    }


    /**
     * Sets the opacity for a specific map layer.
     *
     * @param layerId The unique identifier of the layer
     * @param opacity The opacity value
     */
    suspend fun setLayerOpacity(layerId: String, opacity: Float) {
        // There is no try/catch here, unlike the other setters, so failures propagate to the
        // caller.
        mapLayerManager.setLayerOpacity(
            layerId = layerId,
            opacity = opacity
        )
    }

    /**
     * Sets the base layer.
     *
     * @param baseLayer The base layer to activate
     */
    suspend fun setBaseLayer(baseLayer: BaseLayer) {
        try {
            // Only the layer's id is passed on.
            mapLayerManager.setBaseLayer(
                mapId = baseLayer.id
            )
        } catch (e: Exception) {
            Logger.error(tag, "Failed to set base layer", e)
            // The shown message comes from fetchLayers, not from the exception, which is only
            // logged.
            mapLayerRepository.showError(
               message = mapSettingsRepository.fetchLayers()
            )
        }
    }

    /**
     * Shows or hides all map layers.
     *
     * @param showAllLayers True to show all layers, false to hide them
     */
    suspend fun showAllLayers(showAllLayers: Boolean) {
        try {
            // One flag applies to all layers at once.
            mapLayerManager.showAllLayers(visible = showAllLayers)
        } catch (e: Exception) {
            Logger.error(tag, "Failed to show all layers", e)
            mapLayerRepository.showError(
                message = mapSettingsRepository.fetchLayers()
            )
        }
    }

    /**
     * Lets the user pick a geo zip file and adds its geo referenced image to the map.
     */
    suspend fun importGeoZip() {
        // A single pick is limited to the zip extension. A null result means the user cancelled,
        // and the function returns after logging without reading or showing anything.
        val file = FileKit.openFilePicker(
            type = PickerType.File(extensions = listOf("zip")),
            mode = PickerMode.Single
        )
            ?: return Logger.info(tag, "User canceled picking geo zip")

        // Every step up to showMessage shares this catch. If showMessage throws after send, the
        // event has already gone out but an error is still shown.
        try {
            val zipBytes = file.readBytes()

            var payloadData = zipBytes.toByteString()

            val payloadPayload = mapFeatureDataSource.readPayload(payloadData)

            val event = AddGeoRefImageEvent(
                payload = mapAnalytics.toGeoRefImage(payloadPayload)
            )

            // The success message is only shown if send returns without throwing.
            mapEventDataSource.send(event)

            val message = mapSettingsRepository.fetchLayers()

            mapLayerRepository.showMessage(
                message = message
            )
        } catch (exception: Exception) {
            Logger.error(tag, "Failed to add geo ref image to map", exception)
            mapLayerRepository.showError(
                message = ErrorMessages.from(exception) ?: mapSettingsRepository.fetchLayers()
            )
        }
    }

    /**
     * Refreshes the map layers.
     */
    fun refresh() {
        // The call is not suspending and has no error handling, so exceptions reach the caller.
        mapDao.refresh()
    }
}
