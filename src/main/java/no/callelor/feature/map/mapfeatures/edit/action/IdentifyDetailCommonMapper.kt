/*
 * Turns one identify event, plus an optional elevation state, into the screen state for a
 * feature's detail view. buildItem first works out the edit permissions, the map object to select
 * and the overview-map actions. If the event carries HTML it returns early. Otherwise it builds
 * the attribute fields, the elevation content from buildDetail and an optional proxy layer kind.
 * buildDetail picks between an elevation chart, an error or loading message, and a request to
 * fetch elevation data. It relies on formatRange and createGeometryTarget for that. All localized
 * text comes from the shared string provider.
 */
package no.callelor.feature.map.mapfeatures.edit.action

import commonresources.Res as CommonRes
import commonresources.no_value
import kotlin.math.roundToInt
import mapresources.Res
import mapresources.elevation_loading
import mapresources.elevation_profile
import mapresources.elevation_profile_failed
import mapresources.elevation_profile_loading
import mapresources.elevation_unit
import no.callelor.common.ElevationProfile
import no.callelor.common.Logger
import no.callelor.common.model.DataState
import no.callelor.common.model.DataStateLoading
import no.callelor.common.model.DataStateSuccess
import no.callelor.common.model.map.ArcGISEvents.IdentifyResult.IdentityItemEvent
import no.callelor.common.model.map.GeometryModel
import no.callelor.common.model.map.GeometryType
import no.callelor.common.model.map.LayerKind
import no.callelor.common.model.map.MapMode
import no.callelor.common.model.strings.StringProvider
import no.callelor.feature.map.mapfeatures.elevation.ElevationChartMapper

/**
 * styleMapper turns a matching elevation profile into chart data, and dataSource supplies every
 * localized string used below.
 */
class IdentifyDetailCommonMapper(
    private val dataSource: StringProvider,
    private val styleMapper: ElevationChartMapper,
    isEditable: Boolean
) {
    private val allowEdit: Boolean = true

    suspend fun buildItem(
        event: IdentityItemEvent,
        selectedObjectId: String?,
        elevationState: DataState<ElevationDto>?,
        readOnly: Boolean,
        measurement: GeometryMeasurementUiModel?
    ): EditScreenState {
        val config = event.editConfig
        // readOnly overrides the configured flags: when readOnly is true, edit, move and delete
        // are all false whatever the config says.
        val editConfig = EditConfigBundle(
            config.layerId,
            config.actionId,
            !readOnly && config.canEdit,
            !readOnly && config.canMove,
            !readOnly && config.canDelete,
            allowEdit,
            config.formSettings
        )

        // A selection exists only when the layer id is non-empty and the attributes contain an
        // "OBJECTID" key; the first such pair supplies the object id, otherwise the result is
        // null.
        val selectMapObject = editConfig.layerId.takeIf { it.isNotEmpty() }?.let { layerId ->
            event.attributes?.find { (key, _) -> key == "OBJECTID" }?.second?.let { objectId ->
                SelectMapObject(layerId, objectId)
            }
        }

        // Only buttons whose mode is ActivateAndOpen or Open become actions; every other mode
        // yields null and is dropped by mapNotNull.
        val overviewActions = event.overviewMapButtons.mapNotNull { button ->
            val openMode = when (button.mode) {
                MapMode.ActivateAndOpen -> OpenMode.ActivateAndOpen
                MapMode.Open -> OpenMode.Open
                else -> null
            }
            openMode?.let { OverviewMapAction(button.label, it, button.url, button.geometryPathBbox, button.scale.toString()) }
        }

        // An HTML item never gets attribute fields, elevation content or a proxy layer; its
        // content is always NoneValue.
        if (event.html != null) {
            return HtmlIdentityItem(
                name = describeFeature(event),
                sessionId = event.sessionId,
                collectionName = event.collectionName,
                featureId = event.featureId,
                editConfig = editConfig,
                geometry = event.geometry,
                geometryId = event.geometryId,
                selectMapObject = selectMapObject,
                content = NoneValue,
                geometryMeasurementUiModel = measurement,
                htmlContent = event.html.orEmpty(),
                overviewActions = overviewActions
            )
        }

        val name = describeFeature(event)
        val sessionId = event.sessionId
        val collectionName = event.collectionName
        val featureId = event.featureId
        val geometry = event.geometry
        val geometryId = event.geometryId
        var layerKind: LayerKind? = null

        // A read-only form is used only when both actionId and layerId are non-blank; a null
        // selectedObjectId becomes an empty string here, while the plain key/value list ignores
        // it.
        val info = if (editConfig.actionId.isNotBlank() && editConfig.layerId.isNotBlank()) {
            FormReadOnlyInfo(
                actionId = editConfig.actionId,
                layerId = editConfig.layerId,
                objectId = selectedObjectId.orEmpty(),
                fields = resolveNilValues(event)
            )
        } else {
            KeyValueInfo(resolveNilValues(event))
        }
        val contentOperation = buildDetail(event, elevationState)

        // The proxy layer is set only for a non-blank proxyLayerId and a valid geometry; geometry
        // types other than paths, point and polygons fall back to Point.
        if (event.proxyLayerId.isNotBlank() && event.geometry.isValid) {
            val kind = when (geometry) {
                is GeometryModel.Paths -> GeometryType.PolyLine
                is GeometryModel.Point -> GeometryType.Point
                is GeometryModel.Polygons -> GeometryType.Polygon
                else -> GeometryType.Point
            }
            layerKind = LayerKind(event.proxyLayerId, kind)
        }

        return InfoIdentityItem(
            name = name,
            sessionId = sessionId,
            collectionName = collectionName,
            featureId = featureId,
            editConfig = editConfig,
            geometry = geometry,
            geometryId = geometryId,
            selectMapObject = selectMapObject,
            content = contentOperation,
            geometryMeasurementUiModel = measurement,
            layerProxyConfig = layerKind,
            info = info,
            objectId = selectedObjectId,
            overviewActions = overviewActions
        )
    }

    // Attribute values containing "<nil>" are replaced by a localized placeholder.
    private suspend fun resolveNilValues(event: IdentityItemEvent): List<Pair<String, String>> {
        // The check matches a substring, so a value such as "x<nil>y" is also replaced as a whole;
        // keys and order are kept.
        return event.attributes.orEmpty().map { (key, value) ->
            if (value.contains("<nil>")) {
                key to dataSource.getString(CommonRes.string.no_value)
            } else {
                key to value
            }
        }
    }

    private fun describeFeature(event: IdentityItemEvent): String {
        // The id falls back in order: non-blank actionId, then uniqueId, then the HTML's hash
        // code, then the attributes' hash code, and "0" when attributes is null.
        val featureId = event.editConfig.actionId.ifBlank {
            event.uniqueId ?: event.html?.hashCode()?.toString() ?: (event.attributes?.hashCode() ?: 0).toString()
        }
        return "Session: ${event.sessionId} Collection: ${event.collectionId} Feature: $featureId"
    }

    private suspend fun buildDetail(
        event: IdentityItemEvent,
        elevationState: DataState<ElevationDto>?
    ): OperationResult {
        val geometryId = event.geometryId
        // A loading state is shown as a FailedOperation that carries the loading text. A null
        // state, or any state other than loading or success, goes straight to the
        // elevation-request fallback.
        return when (elevationState) {
            is DataStateLoading -> FailedOperation(dataSource.getString(Res.string.elevation_loading))
            is DataStateSuccess -> {
                var graphResult: SuccessResult? = null
                var error: Exception? = null

                try {
                    val profile: ElevationProfile = elevationState.data.profile
                    val isLoading = elevationState.data.isLoading
                    val dateRange = formatRange(profile, isLoading)
                    // The chart is built only when the profile's id equals this event's
                    // geometryId; a profile for another geometry falls through to the fallback
                    // chain below.
                    val graph = profile.takeIf { geometryId == it.id }
                    if (graph != null) {
                        val rawEntries = graph.points.map { ElevationPoint(it.distance, it.position, it.elevation) }
                        val title = if (isLoading) {
                            dataSource.getString(Res.string.elevation_profile_loading)
                        } else {
                            dataSource.getString(Res.string.elevation_profile)
                        }
                        val chart = styleMapper.map(graph)
                        graphResult = SuccessResult(title, dateRange, rawEntries, chart)
                    }
                } catch (t: Exception) {
                    error = t
                }

                // Precedence: the chart first, then a logged failure message if an exception was
                // caught, then a request for elevation data, and finally NoneValue.
                graphResult
                    ?: error?.let {
                        Logger.error("IdentifyDetailCommonMapper", "Graph failed", it)
                        FailedOperation(dataSource.getString(Res.string.elevation_profile_failed))
                    }
                    ?: createGeometryTarget(event, geometryId) ?: NoneValue
            }
            else -> createGeometryTarget(event, geometryId) ?: NoneValue
        }
    }

    private suspend fun formatRange(profile: ElevationProfile, isLoading: Boolean): String {
        val rawData = profile.points
        val max = rawData.maxByOrNull { it.elevation }
        val min = rawData.minByOrNull { it.elevation }
        return when {
            // The range is empty when there are no points or data is still loading. Example:
            // elevations 12.4 and 87.6 with slope 5.2 give "12 - 88 <unit>, 5%". The percent sign
            // is passed as an argument so the format string needs no escape.
            max == null || min == null || isLoading -> ""
            else -> String.format(
                "%s - %s %s, %s%s",
                min.elevation.roundToInt(),
                max.elevation.roundToInt(),
                dataSource.getString(Res.string.elevation_unit),
                profile.slope.roundToInt(),
                "%"
            )
        }
    }

    private fun createGeometryTarget(event: IdentityItemEvent, geometryId: String?): IntentRequest? {
        return when {
            // Lines ask for line elevation data (isLine true) and polygons for area data (isLine
            // false). The geometryId is sent as the geoJson payload.
            event.geometry is GeometryModel.Paths && geometryId != null -> {
                IntentRequest(
                    RequestElevationData(
                        sessionId = event.sessionId,
                        geoJson = geometryId,
                        isLine = true
                    )
                )
            }
            // Points and any other geometry, or a null geometryId, produce no request, and the
            // caller then uses NoneValue.
            event.geometry is GeometryModel.Polygons && geometryId != null -> {
                IntentRequest(
                    RequestElevationData(
                        sessionId = event.sessionId,
                        geoJson = geometryId,
                        isLine = false
                    )
                )
            }
            else -> null
        }
    }
}
