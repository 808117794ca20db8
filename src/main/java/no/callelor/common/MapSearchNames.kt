package no.callelor.common

/** Names the map search uses for its messages. */
typealias SearchLayerGroup = PBMapSearchTypes
typealias DataSource = PBMapSearchTypes
typealias SearchResponse = PBMapSearchResults
typealias SearchCriteria = PBMapSearchFieldValue
typealias FieldKey = ConfigSearchField
typealias ValueOption = Municipality

/** A search field value: text, or a whole number for number and municipality fields. */
fun FieldValue(text: String = "", number: Int = 0): PBMapSearchValue = PBMapSearchValue(text = text, int = number)
