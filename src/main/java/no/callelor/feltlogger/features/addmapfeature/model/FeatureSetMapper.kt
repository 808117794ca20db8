/*
 * Turns an elevation graph's layers and the current flow states into the sections of the
 * add-map-feature screen. buildFeatureSets first gathers the templates that MapFeatureMatcher
 * pairs with the flow states into one job-titled section. It then adds one section per layer
 * listing all of that layer's templates. toFeatureSetItem converts each template into a display
 * row plus the MapFeature to create under the given localId.
 */
package no.callelor.feltlogger.features.addmapfeature.model

import no.callelor.common.ElevationGraph
import no.callelor.common.FeatureLayer
import no.callelor.common.FeatureTemplate
import no.callelor.common.TemplateGeometry
import no.callelor.common.model.map.ItemTitle
import no.callelor.common.model.map.MapFeature
import no.callelor.common.model.map.MapGeometryType
import no.callelor.common.model.map.Row
import no.callelor.common.model.map.TemplateReference
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.core.model.flow.FlowState
import no.callelor.feature.map.mapfeatures.ui.MapFeatureItemUi
import no.callelor.feature.map.mapfeatures.ui.MapFeatureMatcher
import strings.JobIdentifier
import strings.jobFeaturesTitle

class FeatureSetMapper(private val resourceProvider: ResourceProvider) {

    /**
     * The result order is fixed: the job section, when present, comes first, then the layers in
     * elevationGraph.layers order.
     */
    suspend fun buildFeatureSets(
        localId: String,
        elevationGraph: ElevationGraph,
        flowStates: List<FlowState>
    ): AddMapFeatureUiModel {
        val featureSets = mutableListOf<FeatureSet>()

        // Templates matched by the flow states get their own set ahead of the per-layer sets
        val jobLevelMapFeatureList =
            MapFeatureMatcher.match(elevationGraph.layers, flowStates)
                .map { match ->
                    toFeatureSetItem(localId, match.template, match.layer)
                }
        // An empty match list adds no section at all rather than an empty titled one.
        if (jobLevelMapFeatureList.isNotEmpty()) {
            featureSets.add(
                FeatureSet(
                    resourceProvider.getString(JobIdentifier.jobFeaturesTitle),
                    jobLevelMapFeatureList
                )
            )
        }

        // A layer with no templates still yields a section, with an empty item list.
        elevationGraph.layers.forEach { layer ->
            featureSets.add(
                FeatureSet(
                    layer.title,
                    layer.templates.map { template ->
                        toFeatureSetItem(localId, template, layer)
                    }
                )
            )
        }

        return AddMapFeatureUiModel(featureSets)
    }

    /**
     * Both when blocks map geometry the same way: POLYLINE and POLYGON go to their counterparts,
     * and any other value falls back to a point. For example, a POLYGON template yields
     * Row.Polygon and MapGeometryType.Polygon.
     */
    private fun toFeatureSetItem(
        localId: String,
        template: FeatureTemplate,
        layer: FeatureLayer
    ): Item {
        // A blank label, such as "  ", drops the ItemTitle and leaves null in its place. The last
        // MapFeature argument is true only for POLYLINE templates. canEditGeometry is true
        // whenever the layer has no permissions object.
        return Item(
            itemUI =
                MapFeatureItemUi(
                    ItemTitle(
                        template.label,
                        when (template.geometry) {
                            TemplateGeometry.POLYLINE -> Row.PolyLine
                            TemplateGeometry.POLYGON -> Row.Polygon
                            else -> Row.Point
                        }
                    ).takeIf { template.label.isNotBlank() },
                    template.id
                ),
            mapFeatureToAdd =
                MapFeature(
                    localId,
                    TemplateReference(template.id),
                    when (template.geometry) {
                        TemplateGeometry.POLYLINE -> MapGeometryType.PolyLine
                        TemplateGeometry.POLYGON -> MapGeometryType.Polygon
                        else -> MapGeometryType.Point
                    },
                    layer.id,
                    template.geometry == TemplateGeometry.POLYLINE
                ),
            canEditGeometry = layer.permissions?.canEditGeometry ?: true
        )
    }
}
