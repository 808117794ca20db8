/*
 * Fetches the feature result for a collection and organisation number, and keeps only its
 * newFeatureDefaults map, which may be null.
 */
package no.callelor.feltlogger.features.job.remainingtasks

import no.callelor.feltlogger.datasources.map.MapFeatureDataSource

internal class NewFeatureDefaultsLambda(
    private val mapFeatureDataSource: MapFeatureDataSource,
) {
    suspend operator fun invoke(
        collection: String,
        orgNum: String,
    ): Map<String, String>? = mapFeatureDataSource.getFeatureResult(collection, orgNum).newFeatureDefaults
}
