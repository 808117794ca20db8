/*
 * Immutable proto3 message for a search configuration: ten scalar settings plus a list of
 * ConfigSearchField entries, with a byte string passed on to Wire's Message base. Equality, the
 * cached hash and toString each cover the same eleven properties, and equality and the hash also
 * include what a() returns, so a new property must be added to all three together. Encoding and
 * decoding go through the companion's shared ADAPTER, a ConfigSearchAdapter set up for
 * length-delimited proto3. There is no builder, so instances are made only through the
 * constructor.
 */
package no.callelor.common

class ConfigSearch(
  val autocompleteField: String = "",
  val buttonText: String = "",
  fields: List<ConfigSearchField> = emptyList(),
  val collection: String = "",
  val maxAutoCompleteResults: Long = 0L,
  val resultSubTitleTemplate: String = "",
  val resultTitleTemplate: String = "",
  val symbol: String = "",
  val title: String = "",
  val type: String = "",
  val url: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ConfigSearch, Nothing>(ADAPTER, unknownFields) {
    /**
     * Keeps a copy made by Wire's immutableCopyOf rather than the caller's list, so later changes
     * to the list passed in do not alter this message; "fields" is the name used in that helper's
     * error messages.
     */
    val fields: List<ConfigSearchField> = com.squareup.wire.internal.immutableCopyOf("fields", fields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigSearch) return false
        // a() is compared before any property, so two messages with identical properties but
        // different a() results are unequal.
        if (a() != other.a()) return false
        if (autocompleteField != other.autocompleteField) return false
        if (buttonText != other.buttonText) return false
        // List equality is element by element and order-sensitive, so the same entries in another
        // order make the messages unequal.
        if (fields != other.fields) return false
        if (collection != other.collection) return false
        if (maxAutoCompleteResults != other.maxAutoCompleteResults) return false
        if (resultSubTitleTemplate != other.resultSubTitleTemplate) return false
        if (resultTitleTemplate != other.resultTitleTemplate) return false
        if (symbol != other.symbol) return false
        if (title != other.title) return false
        if (type != other.type) return false
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in super.hashCode, with 0 meaning not yet computed. A hash that really is 0
        // is never stored and is recomputed on every call. Only fields compared in equals may be
        // folded in here.
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            // Each step multiplies the running value by 37 and adds the next hash, with Int
            // overflow wrapping silently; for example, a running 2 followed by a hash of 5 gives 2
            // * 37 + 5 = 79.
            result = result * 37 + autocompleteField.hashCode()
            result = result * 37 + buttonText.hashCode()
            result = result * 37 + fields.hashCode()
            result = result * 37 + collection.hashCode()
            // Long.hashCode mixes the upper and lower 32 bits, so a limit that differs only above
            // bit 31 still changes the result.
            result = result * 37 + maxAutoCompleteResults.hashCode()
            result = result * 37 + resultSubTitleTemplate.hashCode()
            result = result * 37 + resultTitleTemplate.hashCode()
            result = result * 37 + symbol.hashCode()
            result = result * 37 + title.hashCode()
            result = result * 37 + type.hashCode()
            result = result * 37 + url.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """autocompleteField=${com.squareup.wire.internal.sanitize(autocompleteField)}"""
        result += """buttonText=${com.squareup.wire.internal.sanitize(buttonText)}"""
        // fields is printed only when non-empty, while every string and the Long are always
        // printed, even at their defaults.
        if (fields.isNotEmpty()) result += """fields=$fields"""
        result += """collection=${com.squareup.wire.internal.sanitize(collection)}"""
        result += """maxAutoCompleteResults=$maxAutoCompleteResults"""
        result += """resultSubTitleTemplate=${com.squareup.wire.internal.sanitize(resultSubTitleTemplate)}"""
        result += """resultTitleTemplate=${com.squareup.wire.internal.sanitize(resultTitleTemplate)}"""
        result += """symbol=${com.squareup.wire.internal.sanitize(symbol)}"""
        result += """title=${com.squareup.wire.internal.sanitize(title)}"""
        result += """type=${com.squareup.wire.internal.sanitize(type)}"""
        result += """url=${com.squareup.wire.internal.sanitize(url)}"""
        // Produces text such as "ConfigSearch{autocompleteField=..., buttonText=..., ...}", with
        // the entries in the order they were appended above.
        return result.joinToString(prefix = "ConfigSearch{", separator = ", ", postfix = "}")
    }

    companion object {
        /**
         * Pins the Java serialization version at 0.
         */
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigSearch> = ConfigSearchAdapter(
            com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
            ConfigSearch::class,
            com.squareup.wire.Syntax.PROTO_3
        )
    }

  /**
   * Always throws, so a changed copy has to be built with the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
