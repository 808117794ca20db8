/*
 * Suspend action that first updates a feature's stored geometry in the named collection, then
 * submits the form for that collection.
 */
package no.callelor.feltlogger.features.mapevents

import no.callelor.common.MapFeature

class SaveFeatureLambda(
    private val repository: MapRepository,
    private val collectionName: String,
    private val geometryJson: String,
    private val featureToSave: MapFeature
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        repository.featureDataSource.updateFeatureGeometry(collectionName, geometryJson, featureToSave)
        val geometry = featureToSave.geometry
        val geoJson = geometry?.geoJson
        // The submitted GeoJSON comes from featureToSave.geometry, not from geometryJson, and the
        // form step is skipped when it is null or empty.
        if (!geoJson.isNullOrEmpty()) {
            repository.formRepository.submitForm(collectionName, geoJson, repository.formState)
        }
    }
}
