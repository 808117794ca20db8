/*
 * Exposes the native data source's named requests as suspend functions for map search,
 * autocomplete, municipality lookup and database upload. Most methods build a request object, pass
 * it with the matching request and response serializers to connectionHolder.dataSource.runRequest,
 * and wrap that call in ApiRequests.execute under their own label. The class keeps no state beyond
 * its two constructor dependencies.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.api.ApiRequests
import no.callelor.common.EmptyResponse
import no.callelor.common.LoggedInOrganisationsRequest
import no.callelor.common.MapSearchAutoCompleteRequest
import no.callelor.common.MapSearchAutoCompleteResponse
import no.callelor.common.MapSearchRequest
import no.callelor.common.MapSearchResponse
import no.callelor.common.MapSearchesResponse
import no.callelor.common.MunicipalitiesResponse
import no.callelor.common.SearchField
import no.callelor.common.SetLanguageRequest
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.go.init.GoNativeBridge

class GoDataSource(
    private val connectionHolder: GoInitializer,
    private val client: GoNativeBridge
    ) {
    /**
     * searchId and searchFieldValues go into MapSearchRequest unchanged, with no checks here.
     */
    suspend fun mapSearch (searchId: String, searchFieldValues: List<SearchField>): MapSearchResponse = ApiRequests.execute("mapSearch") {
        connectionHolder.dataSource.runRequest(
            "MapSearch",
            MapSearchRequest(searchId,searchFieldValues),
            MapSearchRequest.requestSerializer,
            MapSearchResponse.responseSerializer,
        )
    }
    /**
     * Takes no arguments; like the other parameterless calls here, it sends a freshly built
     * LoggedInOrganisationsRequest as the request body.
     */
    suspend fun fetchMapSearches (): MapSearchesResponse = ApiRequests.execute("getMapSearches") {
        connectionHolder.dataSource.runRequest(
            "GetMapSearches",
            LoggedInOrganisationsRequest(),
            LoggedInOrganisationsRequest.requestSerializer,
            MapSearchesResponse.responseSerializer,
        )
    }

    suspend fun fetchMunicipalities (): MunicipalitiesResponse = ApiRequests.execute("getMunicipality") {
        connectionHolder.dataSource.runRequest(
            "GetMunicipalities",
            LoggedInOrganisationsRequest(),
            LoggedInOrganisationsRequest.requestSerializer,
            MunicipalitiesResponse.responseSerializer,
        )
    }

    /**
     * Sends searchId and prefix as they are, with no trimming or empty check, so an empty prefix
     * reaches the native side unchanged.
     */
    suspend fun mapSearchAutoComplete (searchId: String, prefix: String): MapSearchAutoCompleteResponse = ApiRequests.execute("mapSearchAutoComplete") {
        connectionHolder.dataSource.runRequest(
            "MapSearchAutoComplete",
        MapSearchAutoCompleteRequest(searchId,prefix),
            MapSearchAutoCompleteRequest.requestSerializer,
            MapSearchAutoCompleteResponse.responseSerializer
        )
    }
    suspend fun testCrash() = ApiRequests.execute("TestCrash") {
        connectionHolder.dataSource.runRequest(
        "TestCrash",
        LoggedInOrganisationsRequest(),
        LoggedInOrganisationsRequest.requestSerializer,
        EmptyResponse.responseSerializer
        )
    }
    /**
     * The only member that uses the bridge client; it does not suspend and makes no request
     * through connectionHolder.
     */
    fun clearClient () {
        client.testNativeCrash()
    }
    /**
     * Unlike the other request methods, it returns a plain String: the value field of the
     * runRequest result rather than the response object itself.
     */
    suspend fun uploadSyncDatabases(): String = ApiRequests.execute("uploadSyncDatabases") {
        connectionHolder.dataSource.runRequest(
            "UploadSyncDatabases",
            LoggedInOrganisationsRequest(),
            LoggedInOrganisationsRequest.requestSerializer,
            SetLanguageRequest.responseSerializer
        ).value
    }

    // The native client holder, for the calls beside this class.
    internal fun getClient(): GoInitializer = connectionHolder
}
