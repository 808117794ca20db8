package no.callelor.feature.formengine.data

import no.callelor.common.AttachmentSet
import no.callelor.common.AttributeSet
import no.callelor.common.CollectionSet
import no.callelor.common.EditConfig
import no.callelor.common.FeatureSchema
import no.callelor.common.FormField
import no.callelor.common.Geometry

/**
 * Everything the form generator receives about the feature being edited.
 */
data class FeatureContainer(
    val globalId: String?,
    val collectionName: String,
    val pbFields: FeatureSchema,
    val pbValues: AttributeSet,
    val pbGeometry: Geometry?,
    val pbAttachment: AttachmentSet?,
    val pbCollections: CollectionSet?,
    val featureExist: Boolean,
    val collectionAlias: String,
    val editConfig: EditConfig,
    /** Section-map snapshots shown in the form. */
    val mapSectionAttachments: List<MapImage>,

    /** Checks whether a value is valid for a field; rejects everything by default. */
    val isValidValue: (FormField, String) -> Boolean = { _, _ -> false },
) {
    // Lists every property except isValidValue. Generated equals and hashCode still include that
    // lambda, compared by reference.
    override fun toString(): String =
        "PBFeatureContainer(globalId=$globalId, collectionName=$collectionName, pbFields=$pbFields, pbValues=$pbValues, pbGeometry=$pbGeometry, pbAttachment=$pbAttachment, pbCollections=$pbCollections, featureExist=$featureExist, collectionAlias=$collectionAlias, editConfig=$editConfig, mapSectionAttachments=$mapSectionAttachments)"
}
