/*
 * Serializes a message holding an int id at tag 1 and a string name at tag 2 to and from protobuf
 * wire format under proto3 rules, so 0 and the empty string are left off the wire. All four
 * methods share those tag numbers. Any unrecognised tags that decode keeps are written back after
 * the known fields.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class MapViewModelLayerSectionAdapter internal constructor(
  fieldEncoding: FieldEncoding,
  kc: KClass<MapViewModelLayerSection>,
  syntax: Syntax
) : ProtoAdapter<MapViewModelLayerSection> (
  fieldEncoding,
  kc,
  "type.googleapis.com/common.PBMapViewModelLayerSection",
  syntax,
  null,
  "db.proto"
) {
  /**
   * For example, id 5 and name "ab" cost 2 + 4 = 6 bytes plus the unknown bytes. A negative id
   * costs 11, because INT32 writes negatives as ten-byte varints.
   */
  override fun encodedSize(value: MapViewModelLayerSection): Int {
    var size = value.unknownFields.size
    if (value.id != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.id)
    if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
    return size
  }

  override fun encode(writer: ProtoWriter, value: MapViewModelLayerSection) {
    if (value.id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id)
    if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: MapViewModelLayerSection) {
    writer.writeBytes(value.unknownFields)
    if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
    if (value.id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id)
  }

  override fun decode(reader: ProtoReader): MapViewModelLayerSection {
    var id: Int = 0
    var name: String = ""
    // A repeated tag overwrites the earlier value, so the last one wins. An absent tag leaves 0 or
    // the empty string.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> id = ProtoAdapter.INT32.decode(reader)
        2 -> name = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return MapViewModelLayerSection(
      id = id,
      name = name,
      unknownFields = unknownFields
    )
  }

  override fun redact(value: MapViewModelLayerSection): MapViewModelLayerSection = value
}
