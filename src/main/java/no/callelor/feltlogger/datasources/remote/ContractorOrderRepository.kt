/*
 * Fetches contractor-order data from a backend. Each public method wraps its body in
 * ApiRequests.run under a string label. Some bodies send a request through
 * database.dataSource.runRequest, giving it a request name, a request object and the adapters for
 * the request and the response. Others build a helper object, pass it this repository and invoke
 * it once. The helper result is returned as is.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.api.ApiRequests
import no.callelor.common.ApiResponse
import no.callelor.common.CacheDbSizeResponse
import no.callelor.common.LoggedInOrganisationsRequest
import no.callelor.common.OrgConfigRequest
import no.callelor.common.json
import no.callelor.feltlogger.datasources.go.dtos.SearchResultOrderItemDto
import no.callelor.feltlogger.datasources.go.init.GoInitializer

class ContractorOrderRepository(
    dataSource: GoInitializer,
    delegateJsonSerializer: ServiceHolder,
) {
    /**
     * Both constructor arguments are kept as internal properties rather than private ones, so
     * other code in this module that holds the repository can reach them.
     */
    internal val database = dataSource
    internal val jsonConverter = delegateJsonSerializer

    suspend fun getContractorDepartments(orgNum: String): List<String> {
        return ApiRequests.run("getContractorDepartmentsJSON", {
            val response = database.dataSource.runRequest(
                "GetContractorDepartmentsJSON",
                OrgConfigRequest(
                    orgNum = orgNum,
                ),
                OrgConfigRequest.ADAPTER,
                ApiResponse.ADAPTER,
            )
            val json = response.json
            // An empty payload means no departments
            if (json.isEmpty()) {
                emptyList()
            } else {
                // A non-empty payload is parsed as a JSON array of strings through the serializer
                // held by jsonConverter, and any parse failure is raised inside the
                // ApiRequests.run block.
                jsonConverter.json.decodeFromString<List<String>>(json)
            }
        })
    }

    suspend fun shouldShowAssignmentAffiliation(orgNum: String): Boolean {
        return ApiRequests.run("AssignmentAffiliationShouldShow", {
            database.dataSource.isAssignmentAffiliationShown(
                orgNum = orgNum,
            )
        })
    }

    suspend fun getTitleForContractorOrder(orgNum: String, orderNum: String): String {
        return ApiRequests.run("TitleForContractorOrder", {
            // The helper receives the whole repository rather than single fields, and a new one is
            // built for each call.
            FetchOrderString(
                this@ContractorOrderRepository,
                orgNum,
                orderNum,
            ).invoke()
        })
    }

    suspend fun searchContractorOrders(
        orgNum: String,
        query: String,
        filter: String,
        includeFinished: Boolean,
        with: Boolean,
    ): List<SearchResultOrderItemDto> {
        return ApiRequests.run("searchContractorOrdersJSON", {
            SearchContractorOrders(
                this@ContractorOrderRepository,
                orgNum,
                query,
                filter,
                includeFinished,
                with,
            ).invoke()
        })
    }

    suspend fun getContractorOrderSearchResultRow(
        orderNum: String,
        assignmentId: String,
    ): SearchResultOrderItemDto? {
        return ApiRequests.run("getContractorOrder_SearchResultRowJSON", {
            FetchContractorOrderDetails(
                this@ContractorOrderRepository,
                orderNum,
                assignmentId,
            ).invoke()
        })
    }

    /**
     * No return type is declared, so it is whatever ApiRequests.run yields for
     * FetchContractorOrderSearchResult. It shares its request label with the method above.
     */
    suspend fun getContractorOrderSearchResultRowAsync(
        orderNum: String,
        assignmentId: String,
    ) = ApiRequests.run("getContractorOrder_SearchResultRowJSON", {
        FetchContractorOrderSearchResult(
            this@ContractorOrderRepository,
            orderNum,
            assignmentId,
        ).invoke()
    })

    suspend fun getCacheDbSize(): Long {
        return ApiRequests.run("cacheDbSize", {
            val response = database.dataSource.runRequest(
                "CacheDbSize",
                LoggedInOrganisationsRequest(),
                LoggedInOrganisationsRequest.ADAPTER,
                CacheDbSizeResponse.ADAPTER,
            )
            // Only the size field of the response is returned, and the request carries no org
            // number.
            response.size
        })
    }

}
