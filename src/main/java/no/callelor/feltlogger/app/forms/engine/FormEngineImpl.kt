/*
 * Serves the form engine's contract through FeatureBackend. Loading either fetches an existing
 * feature or creates one from the collection's template, then fills a FeatureContainer, using
 * defaults for missing fields, values and edit config. Saving sends only a slim copy of the
 * feature. Counts are read once per collection of a flow.
 */
package no.callelor.feltlogger.app.forms.engine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import no.callelor.common.Feature
import no.callelor.common.PBFields
import no.callelor.common.PBValues
import no.callelor.common.SavePBSlimFeatureRequest
import no.callelor.common.SlimFeature
import no.callelor.feature.formengine.data.FeatureContainer
import no.callelor.feature.formengine.data.MapImage
import no.callelor.feature.formengine.data.defaultEditConfig
import no.callelor.feature.formengine.domain.contract.FormEngineContract

/** Loads a form's feature with its schema and saves it back, through the native core. */
class FormEngineImpl(private val backend: FeatureBackend) : FormEngineContract {

    /** A blank [globalId] opens a new feature. */
    override suspend fun loadFeatureContainer(
        globalId: String,
        layerId: String,
        contractorId: String,
        collectionName: String,
        collectionAlias: String,
    ): FeatureContainer = container(globalId, collectionName, globalId.isNotBlank(), collectionAlias)

    /**
     * Passes an empty alias, so container always asks the backend for the collection's alias.
     * Whether the feature exists comes from the caller, not from a blank id.
     */
    override suspend fun loadFeatureContainerWithFlags(globalId: String, collectionName: String, featureExist: Boolean): FeatureContainer =
        container(globalId, collectionName, featureExist, "")

    /**
     * The backend calls run one after another: the row first, then the alias if none was given,
     * then the map images for an existing feature only. For example, loadFeatureContainer with
     * globalId "" creates a new feature, stores a null globalId and fetches no attachments.
     */
    private suspend fun container(globalId: String, collectionName: String, featureExist: Boolean, alias: String): FeatureContainer {
        // If the backend call throws, the exception propagates and no container is built.
        val row = if (featureExist) backend.getFeatureByGlobalId(collectionName, globalId) else backend.createFeature(collectionName, globalId)
        return FeatureContainer(
            globalId = globalId.ifBlank { null },
            collectionName = collectionName,
            pbFields = row.fields ?: PBFields(),
            pbValues = row.values ?: PBValues(),
            pbGeometry = row.geometry,
            pbAttachment = row.attachments,
            pbCollections = null,
            featureExist = featureExist,
            collectionAlias = alias.ifBlank { backend.getAliasForCollection(collectionName) },
            editConfig = row.editConfig ?: defaultEditConfig(),
            mapSectionAttachments = if (featureExist) loadMapSectionAttachments(globalId, collectionName) else emptyList(),
        )
    }

    override suspend fun saveFeature(feature: Feature, collectionName: String) {
        // Only geometry, attributes and edit config reach the core; the Feature's other data is
        // not sent.
        val slim = SlimFeature(geometry = feature.geometry, values = feature.attributes, editConfig = feature.editConfig)
        backend.saveSlimFeature(SavePBSlimFeatureRequest(slim, collectionName))
    }

    /**
     * A cold flow: each collector triggers one countFeatures call and gets one value, and the flow
     * does not update after later saves.
     */
    override fun observeCount(collectionName: String, featureType: String): Flow<Long> =
        flow { emit(backend.countFeatures(collectionName, featureType)) }

    /**
     * The backend takes the collection first and the id second, the reverse of this method's
     * parameters.
     */
    override suspend fun loadMapSectionAttachments(globalId: String, collectionName: String): List<MapImage> =
        backend.getMapImageAttachmentFileNames(collectionName, globalId).map { MapImage(globalId, collectionName, it) }
}
