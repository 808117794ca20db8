/*
 * Turns one identify reply for a map layer into IdentityItemEvent values tagged with the session
 * id, source label, layer id and service status. Replies that carry only adhoc data go through the
 * companion function, which needs no geometry mapping and fills item-specific fields with
 * placeholders. Feature replies are mapped one item at a time by the instance method. That method
 * converts geometry through the injected GeometryCommonMapper and takes the edit settings,
 * attribute rows, object id and overview map buttons from the item. No state is kept between
 * calls.
 */
package no.callelor.feature.map.mapfeatures.identify

import no.callelor.common.IdentifyFeature
import no.callelor.common.IdentifyLayerResult
import no.callelor.common.OverviewMapButtonMode
import no.callelor.common.model.map.ArcGISEvents.IdentifyResult.IdentityItemEvent
import no.callelor.common.model.map.ArcGISEvents.IdentifyResult.IdentityItemEvent.EditConfig
import no.callelor.common.model.map.MapMode
import no.callelor.common.model.map.ReadOnlyGeometry
import no.callelor.feature.map.mapfeatures.geometry.GeometryCommonMapper

/**
 * The geometry mapper is the only dependency, and only feature items use it.
 */
class IdentifyResultMapper(
    private val geometryMapper: GeometryCommonMapper
) {
    companion object {
        /**
         * Always yields exactly one event carrying only the layer id, map url, description and
         * status. A missing adhoc falls back to empty strings.
         */
        fun mapIdentifyResult(
            sessionId: String,
            identifyResult: IdentifyLayerResult,
            sourceLabel: String?
        ): List<IdentityItemEvent> {
            val layerId = identifyResult.layerId
            val adhoc = identifyResult.adhoc
            val mapUrl = adhoc?.mapUrl ?: ""
            val description = adhoc?.description ?: ""
            // Adhoc replies have no geometry, attributes or object id, so the event carries
            // ReadOnlyGeometry and nulls for those fields, and overviewMapButtons keeps its
            // default.
            return listOf(
                IdentityItemEvent(
                    sessionId = sessionId,
                    layerId = layerId,
                    mapUrl = mapUrl,
                    label = "",
                    editConfig = IdentityItemEvent.emptyEditConfig(),
                    serviceStatus = identifyResult.serviceStatus,
                    sourceLabel = sourceLabel,
                    description = description,
                    clickedGeometry = ReadOnlyGeometry,
                    geometryType = null,
                    layerName = "",
                    keyValueRows = null,
                    objectId = null,
                    imageUrl = "",
                )
            )
        }
    }

    /**
     * Layer id and service status come from the enclosing reply, and every other field comes from
     * the item. objectId is the value of the first attribute whose key is exactly OBJECTID, or
     * null if there is none. For example, attributes NAME to A and OBJECTID to 42 give two rows
     * and objectId 42.
     */
    fun mapIdentifyItem(
        sessionId: String,
        identifyResult: IdentifyLayerResult,
        item: IdentifyFeature,
        sourceLabel: String?
    ): IdentityItemEvent {
        // Items without edit permissions get the empty edit config.
        val editConfig = item.editPermissions?.let {
            // The edit label comes from title and the edit url from editMapUrl, which may differ
            // from the label and mapUrl set on the event itself.
            EditConfig(
                label = item.title,
                mapUrl = item.editMapUrl,
                canEditAttributes = it.attributesEditable,
                canEditGeometry = it.geometryEditable,
                isTracked = it.tracked,
                layerName = it.layerName,
            )
        } ?: IdentityItemEvent.emptyEditConfig()

        // Every attribute is kept as a row, OBJECTID included, in the item's order.
        val anyKeyValueRows = item.attributes.map { l -> l.key to l.value }

        // Unlike the adhoc path, description is null here.
        return IdentityItemEvent(
            sessionId = sessionId,
            layerId = identifyResult.layerId,
            mapUrl = item.mapUrl,
            label = item.label,
            editConfig = editConfig,
            serviceStatus = identifyResult.serviceStatus,
            sourceLabel = sourceLabel,
            description = null,
            clickedGeometry = geometryMapper.toGeometryModel(item.geometry),
            geometryType = item.geometry.type,
            layerName = item.layerName,
            keyValueRows = anyKeyValueRows,
            objectId = item.attributes.firstOrNull { it.key == "OBJECTID" }?.value,
            imageUrl = "",
            overviewMapButtons = item.overviewMapButtons.map { b ->
                IdentityItemEvent.OverviewMapButton(
                    label = b.label,
                    mapMode = when (b.mode) {
                        // This when is used as a value, so it must cover every
                        // OverviewMapButtonMode. A new mode will not compile until it is mapped
                        // here.
                        OverviewMapButtonMode.OVERVIEW_MAP_BUTTON_ACTIVATE_AND_OPEN -> MapMode.ActivateAndOpen
                        OverviewMapButtonMode.OVERVIEW_MAP_BUTTON_OPEN -> MapMode.Open
                        // Unknown modes still map to a value, so each button of the item yields
                        // one entry, in the same order.
                        OverviewMapButtonMode.OVERVIEW_MAP_BUTTON_UNKNOWN -> MapMode.Unknown
                    },
                    url = b.url,
                    scale = b.scale,
                    geometryPathBbox = b.geometryPathBbox
                )
            }
        )
    }
}
