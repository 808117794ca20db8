package no.callelor.feature.formengine.data

import kotlinx.coroutines.flow.Flow

import no.callelor.common.Feature

/**
 * Minimal repository surface the form engine needs.
 */
interface FormEngineRepository {

    /**
     * Returns the feature with its schema fields, values, geometry, attachments and
     * sub-collections.
     */
    suspend fun loadFeatureContainer(
        globalId: String,
        layerId: String,
        contractorId: String,
        collectionName: String,
        collectionAlias: String,
    ): FeatureContainer

    /** Unsupported unless an implementation overrides it. */
    suspend fun loadFeatureContainerWithFlags(
        globalId: String,
        collectionName: String,
        featureExist: Boolean,
    ): FeatureContainer = throw UnsupportedOperationException("Egenkontroll feature flow is not supported")

    /** Persists [feature] in [collectionName]. */
    suspend fun saveFeature(feature: Feature, collectionName: String)

    /** Observes the row count in [collectionName]. */
    fun observeCount(collectionName: String, featureType: String): Flow<Long>

    /** Section-map snapshot images attached to the feature. */
    suspend fun loadMapSectionAttachments(globalId: String, collectionName: String): List<MapImage>
}
