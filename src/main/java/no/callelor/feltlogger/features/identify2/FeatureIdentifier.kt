/*
 * Turns an identify result from the map into a feature result, where each identified item becomes
 * a layer description with its measurement and the configured create-feature items for its layer.
 * The public entry point either handles the first item alone, keyed by the result id, or handles
 * every item and wraps them with the converted tap location. Measurement, attribute mapping and
 * layer construction come in through the caller's lambdas and the injected mapper. The two loaders
 * build a query or a request and load it through the resource provider.
 */
package no.callelor.feltlogger.features.identify2

import no.callelor.common.ConfigCreateFeatureFromIdentify
import no.callelor.common.model.ModelResult
import no.callelor.common.model.map.ArcGISEvents.IdentifyResult.IdentityItemEvent
import no.callelor.common.model.map.GeometryModel
import no.callelor.common.model.map.MapGeometryType
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feature.map.coordinates.convertCoordinates
import no.callelor.feature.map.mapfeatures.identify.MapFeatureIdentityResult
import no.callelor.feature.map.mapfeatures.identify.entry.EmptyMapFeatureResult
import no.callelor.feature.map.mapfeatures.identify.entry.MapFeatureEntry
import no.callelor.feature.map.mapfeatures.identify.entry.MapFeatureEntryWithId
import no.callelor.feature.map.mapfeatures.identify.entry.MapFeatureResult
import no.callelor.feature.map.mapfeatures.identify.layer.model.Coordinates
import no.callelor.feature.map.mapfeatures.identify.layer.model.DetailedMapFeatureLayer
import no.callelor.feature.map.mapfeatures.identify.layer.model.MapFeatureItem
import no.callelor.feature.map.mapfeatures.identify.layer.model.MapFeatureLayer
import no.callelor.feature.map.mapfeatures.identify.layer.model.MapFeatureLayerMapper
import no.callelor.feature.map.mapfeatures.identify.layer.model.MapFeatureLayerRequestContinuation
import no.callelor.feature.map.mapfeatures.identify.layer.model.StandardMapFeatureLayer
import no.callelor.feltlogger.viewmodels.GeometryMeasurement
import queries.QueryKind
import queries.buildQuery
import requests.RequestKind
import requests.buildRequest

class FeatureIdentifier(
    private val resourceProvider: ResourceProvider,
    private val mapFeatureInfoFactory: MapFeatureLayerMapper
) {

    /**
     * Builds the map feature result for an identify operation. When [shouldIdentifyAll] is set only the
     * first identified item is used; otherwise every item is mapped and the location is converted.
     */
    suspend fun identifyFeatures(
        result: MapFeatureIdentityResult,
        shouldIdentifyAll: Boolean,
        objectIdKey: String,
        featureLayer: ModelResult<MapFeatureLayerRequestContinuation>,
        configFeatures: List<ConfigCreateFeatureFromIdentify>,
        attributes: Map<String, String>,
        autoCompletePolygon: Boolean,
        measureFeature: suspend (String) -> GeometryMeasurement,
        mapAttribute: suspend (ConfigCreateFeatureFromIdentify, IdentityItemEvent, Map<String, String>) -> Map<String, String>
    ): MapFeatureResult {
        return if (shouldIdentifyAll) {
            // The items list must not be empty on this path, because first() throws when there is
            // nothing to take.
            val singleItem = result.items.first()
            // The caller measures the feature by its id before the layer is built, so the
            // measurement can be included in the layer.
            val measurement = measureFeature(singleItem.featureId)
            val featureInfo = mapFeatureInfoFactory.createLayer(
                singleItem,
                objectIdKey,
                featureLayer,
                autoCompletePolygon,
                toMeasurementInfo(measurement)
            )
            MapFeatureEntryWithId(
                result.id,
                attachItems(
                    mapFeatureInfo = featureInfo,
                    event = singleItem,
                    items = configFeatures,
                    attributes = attributes,
                    mapAttribute = mapAttribute
                )
            )
        } else {
            // The location is converted before the empty check, but it is only used when a
            // MapFeatureEntry is built.
            val (x, y) = convertCoordinates(result.location.x, result.location.y)
            // An empty result becomes EmptyMapFeatureResult only when it was automatic; an empty
            // manual identify still yields a MapFeatureEntry with no locations.
            if (result.isAutomatic && result.items.isEmpty()) {
                EmptyMapFeatureResult
            } else {
                // Items are measured, mapped and given their attached items one after another, and
                // the list keeps the order of result.items.
                val featureInfos = result.items.map { event ->
                    val measurement = measureFeature(event.featureId)
                    val featureInfo = mapFeatureInfoFactory.createLayer(
                        event,
                        objectIdKey,
                        featureLayer,
                        autoCompletePolygon,
                        toMeasurementInfo(measurement)
                    )
                    attachItems(
                        mapFeatureInfo = featureInfo,
                        event = event,
                        items = configFeatures,
                        attributes = attributes,
                        mapAttribute = mapAttribute
                    )
                }
                // This flag comes from whether the result was automatic and is separate from the
                // autoCompletePolygon parameter passed to createLayer. For example, an automatic
                // result with two items gives false here.
                MapFeatureEntry(
                    id = result.id,
                    coordinates = Coordinates(x.toDouble(), y.toDouble()),
                    locations = featureInfos,
                    autoCompletePolygon = !result.isAutomatic
                )
            }
        }
    }

    /**
     * Adds the configured items belonging to the event's layer to the feature info.
     * Returns the feature info unchanged when no configured item matches the layer.
     */
    private suspend fun attachItems(
        mapFeatureInfo: MapFeatureLayer,
        event: IdentityItemEvent,
        items: List<ConfigCreateFeatureFromIdentify>,
        attributes: Map<String, String>,
        mapAttribute: suspend (ConfigCreateFeatureFromIdentify, IdentityItemEvent, Map<String, String>) -> Map<String, String>
    ): MapFeatureLayer {
        // Configured items are matched on the event's layer id, and every match is kept,
        // duplicates included.
        val filteredItems = items.filter { it.layerId == event.layer.id }
        if (filteredItems.isEmpty()) {
            return mapFeatureInfo
        }
        // Any geometry that is neither paths nor polygons, including a point, falls back to Point.
        val geometryType = when (event.geometry) {
            is GeometryModel.Paths -> MapGeometryType.PolyLine
            is GeometryModel.Polygons -> MapGeometryType.Polygon
            else -> MapGeometryType.Point
        }
        // mapAttribute runs once for each matching configured item. An item limited to polygons
        // always gets Polygon, so a Paths event with such an item gives Polygon, not PolyLine.
        val mappedItems = filteredItems.map { item ->
            MapFeatureItem(
                itemId = item.itemId,
                englishName = item.englishName,
                attributes = mapAttribute(item, event, attributes),
                kartverketId = event.featureId,
                isLimitedToPolygon = item.isLimitedToPolygon,
                isDisabled = item.isDisabled,
                geometryType = if (item.isLimitedToPolygon) MapGeometryType.Polygon else geometryType
            )
        }
        // This when has no else branch, so a new MapFeatureLayer subtype must be handled here
        // before it compiles; copy swaps only the items and keeps every other field.
        return when (mapFeatureInfo) {
            is StandardMapFeatureLayer -> mapFeatureInfo.copy(items = mappedItems)
            is DetailedMapFeatureLayer -> mapFeatureInfo.copy(items = mappedItems)
        }
    }

    /**
     * Builds the query for QueryKind and loads it through the resource provider.
     */
    suspend fun loadQuery() = resourceProvider.load(buildQuery(QueryKind))

    suspend fun loadRequest() = resourceProvider.load(buildRequest(RequestKind))
}
