package no.callelor.feltlogger.app.forms.engine

import no.callelor.common.FeatureRow
import no.callelor.common.SavePBSlimFeatureRequest

/**
 * The native core calls the form engine makes. The data layer implements them over
 * BackendClient.runRequest, with the method names given here.
 */
interface FeatureBackend {
    /** FeatureForGlobalID: the feature with its schema and values. */
    suspend fun getFeatureByGlobalId(collectionID: String, globalId: String): FeatureRow

    /** NewFeature_PBFeature: a new feature of the collection, with its template's values. */
    suspend fun createFeature(collectionID: String, globalId: String): FeatureRow

    /** SavePBSlimFeature_PBSlimFeature. */
    suspend fun saveSlimFeature(request: SavePBSlimFeatureRequest)

    /** AliasForCollection: the collection's name as the user reads it. */
    suspend fun getAliasForCollection(collectionID: String): String

    /** MapImageAttachmentFileNames: the map images attached to the feature. */
    suspend fun getMapImageAttachmentFileNames(collectionID: String, globalId: String): List<String>

    /** SearchFeatures_PBFeatures: how many features of [featureType] the collection holds. */
    suspend fun countFeatures(collectionID: String, featureType: String): Long
}
