/*
 * An immutable protobuf message holding three strings and the flag fts, with value equality, a
 * cached hash and a readable toString. All reading and writing goes through the companion ADAPTER,
 * which is also handed to the superclass. Because newBuilder always throws, instances come only
 * from the constructor, whose defaults (empty strings, false, ByteString.EMPTY) match what the
 * adapter omits.
 */
package no.callelor.common

class SearchPBFeaturesRequest (
        val attribute: String = "",
        val value_: String = "",
        val colName: String = "",
        val fts: Boolean = false,
        unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<SearchPBFeaturesRequest, Nothing>(ADAPTER, unknownFields)
{
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SearchPBFeaturesRequest) return false
        if (a() != other.a()) return false
        if (attribute != other.attribute) return false
        if (value_ != other.value_) return false
        if (colName != other.colName) return false
        if (fts != other.fts) return false
        return true
    }

    /**
     * super.hashCode caches the result, with 0 meaning it has not been computed yet. Each step
     * multiplies by 37 and adds the next field's hash; for example, fts adds 1231 when true and
     * 1237 when false. A total that happens to be 0 is recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + attribute.hashCode()
            result = result * 37 + value_.hashCode()
            result = result * 37 + colName.hashCode()
            result = result * 37 + fts.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "attribute=${com.squareup.wire.internal.sanitize(attribute)}"
        result += "value_=${com.squareup.wire.internal.sanitize(value_)}"
        result += "colName=${com.squareup.wire.internal.sanitize(colName)}"
        result += "fts=$fts"
        return result.joinToString(prefix = "Search_PBFeaturesRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER : com.squareup.wire.ProtoAdapter<SearchPBFeaturesRequest> = SearchPBFeaturesRequestAdapter(
                com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
                SearchPBFeaturesRequest::class,
                com.squareup.wire.Syntax.PROTO_3
        )
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
