package no.callelor.feature.formengine

import okio.ByteString.Companion.encodeUtf8
import no.callelor.common.Feature
import no.callelor.common.FeatureRow
import no.callelor.common.Geometry
import no.callelor.common.Logger

/**
 * Mapping transforms between the shared models and the persistence model. The order id field is
 * looked up in the schema and set each time; geometry is replaced only when supplied and preserved
 * otherwise.
 */
class FeatureMapper {
    private val logTag = "PBFeatureMapper"

    /** Build a new persistence [Feature] from a row + a freshly built geometry + order id. */
    fun toFeature(
        formDefinition: FeatureRow,
        geoJson: String,
        orderId: String,
    ): Feature {
        // Null when the row has no schema or the schema has no "_orderId" field. setAttribute then
        // returns the attributes unchanged, so the order id is not stored.
        val orderIdFieldId =
            formDefinition.schema?.let { formSchema ->
                FormValues.findField(formSchema, "_orderId")
            }?.id
        Logger.debug(logTag, "orderIdFieldId: $orderIdFieldId")

        val feature =
            Feature(
                geometry = Geometry(geometryJson = geoJson.encodeUtf8()),
                attributes =
                    formDefinition
                        .attributeSet
                        ?.let { attributeSet ->
                            val updatedAttributes =
                                FormValues
                                    .setAttribute(
                                        attributeSet.attributes.orEmpty().toMutableList(),
                                        orderIdFieldId,
                                        orderId,
                                    ).toList()
                            // Only the attribute list is replaced; the other attribute set
                            // properties carry over. A row without an attribute set gives a
                            // feature with null attributes.
                            attributeSet.copy(attributes = updatedAttributes)
                        },
            )
        return feature
    }

    /** Set/replace the geometry on an existing feature; a null geometry leaves it untouched (logged). */
    fun withGeometry(
        existing: Feature,
        geoJson: String?,
    ): Feature {
        // A null geoJson keeps the existing geometry rather than clearing it.
        if (geoJson != null) {
            return existing.copy(geometry = Geometry(geometryJson = geoJson.encodeUtf8()))
        }
        Logger.warn(logTag, "No geometry to add")
        return existing
    }
}
