/*
 * Emits a single ErrorState to the detail collector, built from the message that
 * ErrorMessages.messageFor gives for the throwable.
 */
package no.callelor.feltlogger.features.forwarded.loads.history

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.util.ErrorMessages
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.loaddetail.VolumeHistoryDetailUiModel

internal suspend fun CatchErrorLambda(collector: FlowCollector<Resource<VolumeHistoryDetailUiModel?>>, e: Throwable) {
    collector.emit(ErrorState(ErrorMessages.messageFor(e))) 
}
