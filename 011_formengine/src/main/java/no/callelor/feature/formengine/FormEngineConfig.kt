package no.callelor.feature.formengine

import no.callelor.common.AttributeValue
import no.callelor.common.FeatureRecord
import no.callelor.common.Geometry
import no.callelor.common.PBValues
import no.callelor.common.SlimFeature
import okio.ByteString.Companion.encodeUtf8

/**
 * Builds the features the map saves for a job: a new feature gets its geometry and, when its
 * schema has an "_orderId" field, the job's order id.
 */
class FormEngineConfig {
    /** A feature already saved keeps its attributes (its order among them); only its geometry changed. */
    fun prepareFeature(feature: SlimFeature, orderId: String): SlimFeature = feature

    /** The new [feature] with the Esri JSON [geometryJson] as its geometry, for the order [orderId]. */
    fun buildFeature(feature: FeatureRecord, geometryJson: String, orderId: String): SlimFeature {
        val orderIdIndex = feature.fields?.fields.orEmpty().indexOfFirst { it.name == "_orderId" }
        val values = feature.values?.values.orEmpty().toMutableList()
        if (orderIdIndex >= 0) {
            while (values.size <= orderIdIndex) values += AttributeValue()
            values[orderIdIndex] = values[orderIdIndex].copy(stringValue = orderId)
        }
        return SlimFeature(
            geometry = Geometry(GlobalId = feature.geometry?.GlobalId.orEmpty(), Geom = geometryJson.encodeUtf8()),
            values = PBValues(values),
            title = feature.title,
            esriSymbolJson = feature.esriSymbolJson,
            subtitle = feature.subtitle,
        )
    }
}
