/*
 * Turns the remote data source's feature lookup into a suspend function reference; its non-null
 * FeatureRecord result still fits the editor's nullable lookupFeature slot.
 */
package no.callelor.feltlogger.features.job.remainingtasks

import no.callelor.common.FeatureRecord
import no.callelor.feltlogger.datasources.remote.FeltLoggGoDataSource

internal class LookupFeatureLambda(
    private val feltLoggGoFeature: FeltLoggGoDataSource,
) {
    suspend operator fun invoke(
        collection: String,
        globalId: String,
    ): FeatureRecord = feltLoggGoFeature.lookupFeature(collection, globalId)
}
