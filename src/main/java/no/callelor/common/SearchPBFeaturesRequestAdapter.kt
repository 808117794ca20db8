/*
 * Reads and writes SearchPBFeaturesRequest as protobuf: attribute, value_ and colName as strings
 * under tags 1 to 3, and fts as a boolean under tag 4. Empty strings and a false fts are never
 * written, and decode fills absent tags with those defaults, so both encodings round-trip. The
 * type URL uses the Search_PBFeaturesRequest spelling.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class SearchPBFeaturesRequestAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<SearchPBFeaturesRequest>,
  syntax: Syntax
) : ProtoAdapter<SearchPBFeaturesRequest>(
  fieldEncoding,
  type,
  "type.googleapis.com/common.Search_PBFeaturesRequest",
  syntax,
  null,
  "db.proto"
) {
  /**
   * Starts from the raw unknown bytes and adds each written field. With attribute "ab", fts true
   * and the rest empty, the total is 4 for the string (1 + 1 + 2) plus 2 for the boolean.
   */
  override fun encodedSize(value: SearchPBFeaturesRequest): Int {
    var size = value.unknownFields.size
    if (value.attribute != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.attribute)
    if (value.value_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.value_)
    if (value.colName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.colName)
    if (value.fts) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.fts)
    return size
  }

  override fun encode(writer: ProtoWriter, value: SearchPBFeaturesRequest) {
    if (value.attribute != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.attribute)
    if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value_)
    if (value.colName != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.colName)
    if (value.fts) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.fts)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * Fields are pushed in descending tag order after the unknown bytes because the reverse writer
   * lays the output down from the end.
   */
  override fun encode(writer: ReverseProtoWriter, value: SearchPBFeaturesRequest) {
    writer.writeBytes(value.unknownFields)
    if (value.fts) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.fts)
    if (value.colName != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.colName)
    if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value_)
    if (value.attribute != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.attribute)
  }

  override fun decode(reader: ProtoReader): SearchPBFeaturesRequest {
    var attribute: String = ""
    var value_: String = ""
    var colName: String = ""
    var fts: Boolean = false
    // Tags other than 1 to 4 are kept through readUnknownField and returned in unknownFields; a
    // repeated tag keeps its last value.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> attribute = ProtoAdapter.STRING.decode(reader)
        2 -> value_ = ProtoAdapter.STRING.decode(reader)
        3 -> colName = ProtoAdapter.STRING.decode(reader)
        4 -> fts = ProtoAdapter.BOOL.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return SearchPBFeaturesRequest(
      attribute = attribute,
      value_ = value_,
      colName = colName,
      fts = fts,
      unknownFields = unknownFields
    )
  }

  override fun redact(value: SearchPBFeaturesRequest): SearchPBFeaturesRequest = value
}
