package no.callelor.feltlogger.datasources.go.dtos

import kotlinx.serialization.Serializable

/** A table the native core gives as JSON (ProductsVM_JSON): its column titles and its rows of cells. */
@Serializable
data class TableDataDto(
    val columns: List<String> = emptyList(),
    val rows: List<List<String>> = emptyList(),
)
