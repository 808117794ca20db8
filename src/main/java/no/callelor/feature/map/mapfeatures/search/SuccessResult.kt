package no.callelor.feature.map.mapfeatures.search

import no.callelor.common.SearchResponse

/**
 * Success variant of SearchOutcome that wraps the raw search response.
 */
internal data class SuccessResult(val result: SearchResponse) : SearchOutcome() {
    // Text form uses the short state name
    override fun toString(): String = "Result(result=$result)"
}
