/*
 * Fetches measurement tickets for an order through the data source held by the injected
 * GoInitializer. The list call returns one view model per order, and the detail call returns one
 * per ticket. Both run runRequest inside namedCall, passing a request name, the request, and the
 * ADAPTER of both the request type and the expected view model.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.util.namedCall
import no.callelor.common.MeasuringTicketsDetailRequest
import no.callelor.common.OrderRequest
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.viewmodels.PBMeasurementTicketDetailViewModel
import no.callelor.feltlogger.viewmodels.PBMeasurementTicketsViewModel

class MeasuringTicketsDataSource(private val service: GoInitializer) {

    suspend fun measuringTickets(orgNum: String, orderNumber: String, cached: Boolean): PBMeasurementTicketsViewModel {
        return namedCall("measuringTicketsVM") {
            service.dataSource.runRequest("MeasuringTicketsVM", OrderRequest(orgNum, orderNumber, cached = cached), OrderRequest.ADAPTER, PBMeasurementTicketsViewModel.ADAPTER)
        }
    }

    /**
     * The detail request wraps the same OrderRequest that the list call builds, so orgNum,
     * orderNumber and cached are sent in identical form, with ticketId alongside.
     */
    suspend fun measuringTicketsDetail(orgNum: String, orderNumber: String, ticketId: String, cached: Boolean): PBMeasurementTicketDetailViewModel {
        return namedCall("measuringTicketsDetailVM") {
            service.dataSource.runRequest(
                    "MeasuringTicketsDetailVM",
                    MeasuringTicketsDetailRequest(OrderRequest(orgNum, orderNumber, cached = cached), ticketId),
                    MeasuringTicketsDetailRequest.ADAPTER,
                    PBMeasurementTicketDetailViewModel.ADAPTER
            )
        }
    }
}
