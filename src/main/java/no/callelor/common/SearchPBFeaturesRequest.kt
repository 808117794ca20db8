/*
 * Holds the search criteria attribute, value_, colName and fts as an immutable proto3 Wire
 * message. It defaults to "" and false and keeps bytes it does not recognize in unknownFields.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class SearchPBFeaturesRequest(
  val attribute: String = "",
  val value_: String = "",
  val colName: String = "",
  val fts: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<SearchPBFeaturesRequest, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SearchPBFeaturesRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (attribute != other.attribute) return false
    if (value_ != other.value_) return false
    if (colName != other.colName) return false
    if (fts != other.fts) return false
    return true
  }

  /**
   * Computed once from unknownFields and all four fields with multiplier 37, then stored in the
   * base class; it is recomputed only while the stored value is 0.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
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
    result += """attribute=${sanitize(attribute)}"""
    result += """value_=${sanitize(value_)}"""
    result += """colName=${sanitize(colName)}"""
    result += """fts=$fts"""
    // The printed name uses the Search_PBFeaturesRequest spelling, matching the adapter's type URL
    // rather than the class name; string values pass through sanitize.
    return result.joinToString(prefix = "Search_PBFeaturesRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SearchPBFeaturesRequest> = SearchPBFeaturesRequestAdapter(
      FieldEncoding.LENGTH_DELIMITED, SearchPBFeaturesRequest::class, Syntax.PROTO_3)
  }
}
