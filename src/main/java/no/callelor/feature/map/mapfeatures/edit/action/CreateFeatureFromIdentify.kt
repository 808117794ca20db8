/*
 * Map action that creates a feature in a named collection from an identified one, optionally
 * buffering the source geometry by a radius.
 */
package no.callelor.feature.map.mapfeatures.edit.action

import no.callelor.common.model.map.GeometryTargetMode

data class CreateFeatureFromIdentify(
    val buttonText: String,
    val targetCollectionName: String,
    val defaultValues: Map<String, String?>,
    val sourceGeometryJson: String?,
    val bufferAroundSource: Boolean,
    val defaultBufferRadius: Double,
    val targetGeometryMode: GeometryTargetMode,
) : MapAction()
