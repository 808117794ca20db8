/*
 * Loads key-figure and product views for an order from the data source held by a GoInitializer.
 * Each method wraps its call in ApiRequests.request under its own label. Each one builds an
 * OrderRequest from the organisation number and order id and passes the cached flag as
 * allKeyFigures. The two key-figure methods post typed requests and decode the replies with
 * adapters into view models. loadProducts instead receives an ApiResponse and decodes its JSON
 * body through the JsonProvider.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.api.ApiRequests
import no.callelor.common.ApiResponse
import no.callelor.common.KeyFiguresDetailRequest
import no.callelor.common.KeyFiguresRequest
import no.callelor.common.OrderRequest
import no.callelor.feltlogger.datasources.go.dtos.TableDataDto
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.viewmodels.PBKeyFiguresDetailViewModel
import no.callelor.feltlogger.viewmodels.PBKeyFiguresViewModel

class GoRepository(private val client: GoInitializer, private val json: JsonProvider) {

    /**
     * A null assortmentNum is sent as an empty forAssortment value, so the request always carries
     * a non-null string there.
     */
    suspend fun loadKeyFiguresDetail(orgNum: String, orderId: String, orderNum: String, assortmentNum: String?, cached: Boolean): PBKeyFiguresDetailViewModel? =
            ApiRequests.request("keyFiguresDetailVM") {
                with(client.getDataSource()) {
                    post(
                            "KeyFiguresDetailVM", KeyFiguresDetailRequest(
                            order = OrderRequest(
                                    orgNumber = orgNum,
                                    orderId = orderId,
                                    allKeyFigures = cached
                            ),
                            orderNo = orderNum,
                            forAssortment = assortmentNum ?: ""
                    ), KeyFiguresDetailRequest.ADAPTER, PBKeyFiguresDetailViewModel.ADAPTER
                    )
                }
            }

    /**
     * Unlike the detail call, a null orderNum is passed straight through as orderNo.
     */
    suspend fun loadKeyFigures(orgNum: String, orderId: String, orderNum: String?, cached: Boolean): PBKeyFiguresViewModel? =
            ApiRequests.request("keyFiguresVM") {
                with(client.getDataSource()) {
                    post(
                            "KeyFiguresVM", KeyFiguresRequest(
                            order = OrderRequest(
                                    orgNumber = orgNum,
                                    orderId = orderId,
                                    allKeyFigures = cached),
                            orderNo = orderNum
                    ), KeyFiguresRequest.ADAPTER, PBKeyFiguresViewModel.ADAPTER
                    )
                }
            }

    // returns a JSON table
    suspend fun loadProducts(orgNum: String, orderId: String, cached: Boolean): TableDataDto? =
            ApiRequests.request("productsVM_JSON") {
                with(client.getDataSource()) {
                    post(
                            "ProductsVM_JSON", OrderRequest(
                            orgNumber = orgNum,
                            orderId = orderId,
                            allKeyFigures = cached
                    ), OrderRequest.ADAPTER, ApiResponse.ADAPTER
                    ).run {
                        // The response body holds JSON text, so it is decoded with the shared
                        // converter into TableDataDto rather than through a response adapter.
                        json.get().run {
                            decodeFromString(TableDataDto.serializer(), body())
                        }
                    }
                }
            }
}
