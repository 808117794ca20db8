/*
 * Adapts resolveVolumeFor to a suspend function of a model result and a global id; the repository
 * is bound once at construction and the Resource is returned unchanged.
 */
package no.callelor.feltlogger.features.forwarded.loads.history

import no.callelor.common.model.ModelResult
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.loaddetail.VolumeHistoryUiModel
import no.callelor.feltlogger.viewmodels.PBVolumeHistory

internal class LoadForwardedLambda(
    private val repository: VolumeHistoryRepository,
) : suspend (ModelResult<out PBVolumeHistory>, String) -> Resource<VolumeHistoryUiModel> {
    override suspend fun invoke(
        model: ModelResult<out PBVolumeHistory>,
        globalId: String,
    ): Resource<VolumeHistoryUiModel> =
        resolveVolumeFor(repository, model, globalId)
}
