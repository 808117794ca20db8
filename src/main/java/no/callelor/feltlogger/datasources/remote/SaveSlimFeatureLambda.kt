/*
 * Callable that wraps one slim feature and its collection name in a save request, sends it through
 * the source's client, and returns the feature that the save call yields.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.SaveSlimFeatureRequest
import no.callelor.common.SlimFeature

internal class SaveSlimFeatureLambda(
    private val source: GoDataSource,
    private val slimFeatureToSave: SlimFeature,
    private val collectionName: String
) {
    suspend operator fun invoke(): SlimFeature {
        return source
            .getClient()
            .dataSource
            .saveSlimFeature(SaveSlimFeatureRequest(slimFeatureToSave, collectionName))
    }
}
