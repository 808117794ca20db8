package no.callelor.feltlogger.features.job.incident

import no.callelor.common.FeatureRecord
import no.callelor.feltlogger.datasources.remote.FeltLoggGoDataSource

/** Lookup of a Go feature by global id and collection (null when not found). */
internal class GoFeatureLookupLambda(
    private val feltLoggGoFeature: FeltLoggGoDataSource
) : suspend (String, String) -> FeatureRecord? {
    /**
     * Arguments are forwarded in order, global id first and then collection; a null result is
     * returned as is.
     */
    override suspend fun invoke(globalId: String, collection: String): FeatureRecord? =
        feltLoggGoFeature.findFeature(globalId, collection)
}
