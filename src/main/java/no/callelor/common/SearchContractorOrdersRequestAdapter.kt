/*
 * Converts SearchContractorOrdersRequest to and from protobuf bytes: three strings under tags 1 to
 * 3 and two booleans under tags 4 and 5. A field equal to its default, "" or false, is skipped on
 * write. Decode starts from those same defaults, so a skipped field reads back unchanged.
 * encodedSize must mirror the skip checks of both encode overloads so that the length it reports
 * matches the bytes written.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class SearchContractorOrdersRequestAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<SearchContractorOrdersRequest>,
  syntax: Syntax
) : ProtoAdapter<SearchContractorOrdersRequest>(
  fieldEncoding,
  type,
  "type.googleapis.com/common.SearchContractorOrdersRequest",
  syntax,
  null,
  "db.proto"
) {
  override fun encodedSize(value: SearchContractorOrdersRequest): Int {
    var size = value.unknownFields.size
    // Each string costs one tag byte, a length varint and its UTF-8 bytes; for orgNum "123" under
    // tag 1 that is 1 + 1 + 3 = 5 bytes.
    if (value.orgNum != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.orgNum)
    if (value.freeText != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.freeText)
    if (value.departmentFilter != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
        value.departmentFilter)
    // A true boolean takes one tag byte plus one varint byte, 2 bytes in all; false adds nothing.
    if (value.everythingProduced) size += ProtoAdapter.BOOL.encodedSizeWithTag(4,
        value.everythingProduced)
    if (value.everythingDeliveredToRoad) size += ProtoAdapter.BOOL.encodedSizeWithTag(5,
        value.everythingDeliveredToRoad)
    return size
  }

  override fun encode(writer: ProtoWriter, value: SearchContractorOrdersRequest) {
    if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orgNum)
    if (value.freeText != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.freeText)
    if (value.departmentFilter != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
        value.departmentFilter)
    if (value.everythingProduced) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
        value.everythingProduced)
    if (value.everythingDeliveredToRoad) ProtoAdapter.BOOL.encodeWithTag(writer, 5,
        value.everythingDeliveredToRoad)
    // Unknown fields are appended after the known ones, unchanged from decode.
    writer.writeBytes(value.unknownFields)
  }

  /**
   * Mirrors the forward encode. The reverse writer builds from the end, so after the unknown bytes
   * it pushes fields from tag 5 down to tag 1, giving the same ascending layout.
   */
  override fun encode(writer: ReverseProtoWriter, value: SearchContractorOrdersRequest) {
    writer.writeBytes(value.unknownFields)
    if (value.everythingDeliveredToRoad) ProtoAdapter.BOOL.encodeWithTag(writer, 5,
        value.everythingDeliveredToRoad)
    if (value.everythingProduced) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
        value.everythingProduced)
    if (value.departmentFilter != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
        value.departmentFilter)
    if (value.freeText != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.freeText)
    if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orgNum)
  }

  override fun decode(reader: ProtoReader): SearchContractorOrdersRequest {
    var orgNum: String = ""
    var freeText: String = ""
    var departmentFilter: String = ""
    var everythingProduced: Boolean = false
    var everythingDeliveredToRoad: Boolean = false
    // If a tag repeats, the later value overwrites the earlier one; any other tag is copied into
    // the returned unknownFields.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> orgNum = ProtoAdapter.STRING.decode(reader)
        2 -> freeText = ProtoAdapter.STRING.decode(reader)
        3 -> departmentFilter = ProtoAdapter.STRING.decode(reader)
        4 -> everythingProduced = ProtoAdapter.BOOL.decode(reader)
        5 -> everythingDeliveredToRoad = ProtoAdapter.BOOL.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return SearchContractorOrdersRequest(
      orgNum = orgNum,
      freeText = freeText,
      departmentFilter = departmentFilter,
      everythingProduced = everythingProduced,
      everythingDeliveredToRoad = everythingDeliveredToRoad,
      unknownFields = unknownFields
    )
  }

  override fun redact(value: SearchContractorOrdersRequest): SearchContractorOrdersRequest = value
}
