/*
 * Converts CollectionChild to and from protobuf bytes under proto3 rules, registered under the
 * common.PBCollectionChild type URL. encodedSize must agree byte for byte with what either encode
 * method writes, because Wire sizes length-delimited parents before writing them.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class CollectionChildAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<CollectionChild>,
  syntax: Syntax
) : ProtoAdapter<CollectionChild>(fieldEncoding, type, "type.googleapis.com/common.PBCollectionChild", syntax, null, "db.proto") {
  override fun encodedSize(value: CollectionChild): Int {
    var size = value.unknownFields.size
    // Proto3 omits a string left at its empty default, so an empty name adds zero bytes here and
    // neither encode method writes it.
    if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
    if (value.referenceField != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.referenceField)
    return size
  }

  override fun encode(writer: ProtoWriter, value: CollectionChild) {
    if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
    if (value.referenceField != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.referenceField)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer fills its buffer from the end, so writing unknown fields first and tag 1
   * last gives the same byte order as the forward encode: name, referenceField, then unknown
   * fields.
   */
  override fun encode(writer: ReverseProtoWriter, value: CollectionChild) {
    writer.writeBytes(value.unknownFields)
    if (value.referenceField != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.referenceField)
    if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
  }

  override fun decode(reader: ProtoReader): CollectionChild {
    // Fields missing from the input decode to the empty string, and a repeated tag overwrites the
    // earlier value, so the last occurrence wins.
    var name: String = ""
    var referenceField: String = ""
    // Tags other than 1 and 2 are kept raw by readUnknownField and returned by forEachTag, so
    // re-encoding writes them back.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> name = ProtoAdapter.STRING.decode(reader)
        2 -> referenceField = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return CollectionChild(
      name = name,
      referenceField = referenceField,
      unknownFields = unknownFields
    )
  }

  /**
   * No field is marked redacted, so redaction returns the same instance.
   */
  override fun redact(value: CollectionChild): CollectionChild = value
}
