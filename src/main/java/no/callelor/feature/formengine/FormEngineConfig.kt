package no.callelor.feature.formengine

import no.callelor.common.AttributeValue
import no.callelor.common.FeatureRecord
import no.callelor.common.Geometry
import no.callelor.common.PBValues
import no.callelor.common.SlimFeature
import okio.ByteString.Companion.encodeUtf8

/**
 * Builds the features the map saves for a job: a new feature gets its geometry, the values filled
 * in and, when its schema has an "_orderId" field, the job's order id.
 */
class FormEngineConfig {
    /** A feature already saved keeps its attributes (its order among them); only its geometry changed. */
    fun prepareFeature(feature: SlimFeature, orderId: String): SlimFeature = feature

    /**
     * The new [feature] with the Esri JSON [geometryJson] as its geometry, for the order [orderId],
     * with the values of the form ([attributes] by field name, [title]) the user filled in.
     */
    fun buildFeature(feature: FeatureRecord, geometryJson: String, orderId: String, attributes: Map<String, String> = emptyMap(), title: String? = null): SlimFeature {
        val fields = feature.fields?.fields.orEmpty()
        val values = feature.values?.values.orEmpty().toMutableList()
        (attributes + ("_orderId" to orderId)).forEach { (name, value) ->
            val index = fields.indexOfFirst { it.name == name }
            if (index >= 0) {
                while (values.size <= index) values += AttributeValue()
                values[index] = values[index].copy(stringValue = value)
            }
        }
        return SlimFeature(
            geometry = Geometry(GlobalId = feature.geometry?.GlobalId.orEmpty(), Geom = geometryJson.encodeUtf8()),
            values = PBValues(values),
            title = title ?: feature.title,
            esriSymbolJson = feature.esriSymbolJson,
            subtitle = feature.subtitle,
        )
    }
}
