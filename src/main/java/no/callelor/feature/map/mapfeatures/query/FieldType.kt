package no.callelor.feature.map.mapfeatures.query

/**
 * How a search field's text is read: a whole number, free text, or a municipality given by name or
 * number. [code] is the type name the search configuration and the search criteria use.
 */
enum class FieldType(private val code: String) {
    Int("int"),
    Text("text"),
    Municipality("muni");

    fun code(): String = code
}
