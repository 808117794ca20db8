package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.a.Flow
import kotlinx.coroutines.a.FlowCollector
import kotlinx.coroutines.a.c
import kotlinx.coroutines.a.emitAll
import kotlinx.coroutines.a.flow
import kotlinx.coroutines.a.flowOn
import kotlinx.coroutines.a.transformLatest
import kotlinx.coroutines.ah
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Success
import no.callelor.data.api.model.entities.attachments.items.AttachmentItem
import no.callelor.feature.map.jobs.JobFlowProvider
import no.callelor.feature.map.mapfeatures.prefs.PrefKeys
import no.callelor.feature.map.mapfeatures.data.sources.features.FeatureData
import no.callelor.feltlogger.datasources.map.MapCoordinator
import no.callelor.feltlogger.viewmodels.GeometryMeasurement

class FeatureMapper(
        private val coordinator: MapCoordinator,
        private val jobFlowProvider: JobFlowProvider,
        private val prefKeys: PrefKeys
) {

    /**
     * A [Flow] of measurements of the geometry in progress for the current job.
     * For every geometry emitted by [JobStateFlow], null is emitted first, followed by the
     * result of [MapCoordinator.measureGeometry].
     */
    val measurements: Flow<GeometryMeasurement?> = jobFlowProvider.jobStates().let {
        // transformLatest cancels a pending measureGeometry when a newer geometry arrives; the
        // leading null clears the old measurement while the new one runs.
        JobStateFlow(it).c().transformLatest { geometry ->
            emitAll(flow {
                emit(null)
                emit(coordinator.measureGeometry(geometry))
            })
        }.flowOn(ah.a())
    }

    /**
     * A [Flow] of attachment items resolved from the feature results of the current map.
     * Results that are not a [Success] are emitted as null.
     */
    val attachments: Flow<AttachmentItem?> = jobFlowProvider.jobStates().let {
        // A new map name cancels collection of the previous map's features, so attachments from
        // different maps never interleave.
        MapNameFlow(it).c().transformLatest { mapName ->
            emitAll(attachmentFlow(mapName))
        }.flowOn(ah.a())
    }

    private fun attachmentFlow(name: String) = coordinator.observeFeatures(name, true).let { wrapper ->
        object : Flow<AttachmentItem?> {
            override suspend fun collect(collector: FlowCollector<AttachmentItem?>) {
                wrapper.collect (object : FlowCollector<ModelResult> {
                    override suspend fun emit(value: ModelResult) {
                        // A Success must carry FeatureData, otherwise the cast throws
                        // ClassCastException.
                        val attachment = when (value) {
                            is Success -> prefKeys.attachmentFor((value.data() as FeatureData).key())
                            else -> null
                        }
                        // Every result is forwarded, including null, so there is one emission per
                        // ModelResult.
                        collector.emit(attachment)
                    }
                })
            }
        }
    }
}
