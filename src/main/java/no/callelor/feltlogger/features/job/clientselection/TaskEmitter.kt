package no.callelor.feltlogger.features.job.clientselection

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ContentState
import no.callelor.feltlogger.features.job.order.ClientLoggedIn

// Wraps every emitted job in a ContentState before passing it downstream.
public class TaskEmitter<T>(private val upstream: FlowCollector<ContentState>) : FlowCollector<T> {

	override suspend fun emit(value: T) {
		// Every value must be a ClientLoggedIn, or this cast throws ClassCastException.
		upstream.emit(ContentState(value as ClientLoggedIn))
	}
}
