/*
 * Handles one combined Triple: for a feature selection it asks the repository's errorReporter to
 * identify features, passing the job's order id, create config and can-create flag, then stores
 * the outcome under the selection's source.
 */
package no.callelor.feltlogger.features.mapevents

import no.callelor.feature.map.mapfeatures.selection.FeatureSelection
import no.callelor.feature.map.mapfeatures.selection.SelectionState

internal class JobLoadLambda(
    private val repository: MapIdentifyRepository,
    private val jobIdentifier: JobIdentifier?,
    private val jobContext: JobContext
) : suspend (Triple<IdentifyItem?, SelectionState?, Boolean>) -> Unit {
    override suspend fun invoke(triple: Triple<IdentifyItem?, SelectionState?, Boolean>) {
        val identify = triple.first
        val selection = triple.second
        val canCreate = triple.third

        // The identify model is only passed on when it belongs to the selected source.
        val sourceId = (selection as? FeatureSelection)?.sourceId
        // With key "a" and sourceId "a" the model passes; key "b" gives null, so models from
        // another source never reach identifyFeatures.
        val identifyModel = if (identify?.key == sourceId) identify?.model else null
        if (selection is FeatureSelection) {
            // True only for exactly one selected feature that is editable; two editable features
            // give false.
            val handled = selection.features.size == 1 && selection.isEditable
            val feature = repository.errorReporter.identifyFeatures(
                selection,
                handled,
                jobIdentifier?.orderId,
                identifyModel,
                jobContext.createFeatureOps,
                jobContext.newFeatureDefaults,
                canCreate,
                mapper(repository.mapDataSource),
                resolver(repository.identifyService)
            )
            // Non-feature selections skip this block and save nothing.
            repository.saveIdentifyResult(selection.sourceId, feature)
        }
    }
}
