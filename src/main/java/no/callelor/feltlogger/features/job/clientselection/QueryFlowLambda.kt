/*
 * Suspending block that takes a pair of a string and SearchOptions and streams ClientLoggedIn
 * values for the model's current client. It asks the repository's affiliationService for an order
 * search flow and an affiliation flow. It then combines the two through SearchFilterLambda and
 * forwards the results via EmitResultsLambda.
 */
package no.callelor.feltlogger.features.job.clientselection

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import no.callelor.feltlogger.features.job.order.ClientLoggedIn
import no.callelor.feltlogger.features.job.order.PickJobRepositoryModel
import no.callelor.feltlogger.features.job.clientselection.order.SearchOptions

public class QueryFlowLambda(
	private val model: PickJobRepositoryModel,
	private val repository: PickJobRepository2,
	private val query: String
) : suspend (FlowCollector<ClientLoggedIn>, Pair<String, SearchOptions>) -> Unit {

	override suspend fun invoke(collector: FlowCollector<ClientLoggedIn>, params: Pair<String, SearchOptions>) {
		val (first, options) = params
		// Throws NullPointerException when the model has no client.
		val clientId = model.client?.id!!
		val affiliations = repository.affiliationService
		val orders = affiliations.searchOrders(clientId, query, first, options.onlyOwn, options.withArchived)
		val affiliation = affiliations.loadAffiliation(clientId)
		// emitAll forwards every value of the combined flow to the collector, in order.
		collector.emitAll(
			kotlinx.coroutines.a.m.a(
				combine(orders, affiliation, SearchFilterLambda(repository, query, model, first, options, null)),
				EmitResultsLambda(repository, model, query, first, null)
			)
		)
	}
}
