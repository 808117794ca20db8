/*
 * Captures a PbFeature and a collection name so that a later invoke can save that feature into
 * that collection through the map bridge's data source.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.PbFeature
import no.callelor.common.SaveSlimFeatureRequest

internal class PbFeatureSendLambda(private val bridge: MapBridge, private val pbFeature: PbFeature, private val collection: String) {

    suspend operator fun invoke() =
            bridge.provider.dataSource.saveSlimFeature(SaveSlimFeatureRequest(pbFeature, collection))
}
