package no.callelor.feature.map.state.service

import kotlinx.coroutines.flow.Flow
import no.callelor.common.DataSource
import no.callelor.common.Municipalities
import no.callelor.common.SearchCriteria
import no.callelor.common.SearchResponse
import no.callelor.common.model.DataResult

/** The map search of the native core. */
interface SearchService {
    /** The search types of the organisation's map. */
    fun state(): Flow<DataResult<DataSource>>

    /** The municipalities municipality fields offer. */
    fun configuration(): Flow<DataResult<Municipalities>>

    /** Runs the search [query] with the [criteria] of the filled-in fields. */
    suspend fun search(query: String, criteria: List<SearchCriteria>): SearchResponse

    /** Suggestions for the field [fieldKey] that start with [text]. */
    suspend fun suggest(fieldKey: String, text: String): List<String>
}
