/*
 * Suspend function object that resolves an identify entry to a feature through the repository's
 * feature store.
 */
package no.callelor.feltlogger.features.mapevents

import no.callelor.feature.map.mapfeatures.identify.IdentifiedFeature
import no.callelor.feature.map.mapfeatures.identify.IdentifyEntry
import no.callelor.feltlogger.datasources.go.session.MapIdentify

internal class FeatureRequestLambda(
    private val repo: MapIdentifyRepository,
    private val jobIdentifier: JobIdentifier?
) : suspend (IdentifyEntry, MapIdentify) -> IdentifiedFeature {
    /**
     * Session id and callback come from the MapIdentify, and the organisation number is null when
     * no job identifier was given.
     */
    override suspend fun invoke(entry: IdentifyEntry, identify: MapIdentify): IdentifiedFeature =
        repo.featureStore.identifyFeature(
            identify.sessionId,
            identify.pbIdentifyCallBack,
            entry,
            jobIdentifier?.orgNum
        )
}
