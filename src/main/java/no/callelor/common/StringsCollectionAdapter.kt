/*
 * Encodes StringsCollection as a repeated string on tag 1, one record per element, and reads it
 * back by appending each tag-1 string in the order it arrives. Both encoders keep unknown tags and
 * write them after the list, while redact keeps the list and drops them.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString

public class StringsCollectionAdapter internal constructor(
  fieldEncoding: FieldEncoding,
  type: KClass<StringsCollection>,
  syntax: Syntax
) : ProtoAdapter<StringsCollection>(
  fieldEncoding,
  type,
  "type.googleapis.com/common.StringsCollection",
  syntax,
  null,
  "db.proto"
) {
  override fun encodedSize(value: StringsCollection): Int {
    var size = value.unknownFields.size
    // Each element is counted as its own record, so ["a", "bc"] costs (1 + 1 + 1) + (1 + 1 + 2) =
    // 7 bytes, and an empty list adds nothing.
    size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.values)
    return size
  }

  override fun encode(writer: ProtoWriter, value: StringsCollection) {
    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.values)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: StringsCollection) {
    // Unknown bytes go into the reverse writer first so that they end up after the list, as in the
    // forward encode.
    writer.writeBytes(value.unknownFields)
    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.values)
  }

  override fun decode(reader: ProtoReader): StringsCollection {
    val values = mutableListOf<String>()
    val unknownFields = reader.forEachTag { tag -> when (tag) {
      // Every tag-1 record is appended, including duplicates and empty strings, in the order the
      // input gives them.
      1 -> values.add(ProtoAdapter.STRING.decode(reader))
      else -> reader.readUnknownField(tag)
    } }
    return StringsCollection(
      values = values,
      unknownFields = unknownFields
    )
  }

  override fun redact(value: StringsCollection): StringsCollection = value.copy(
    unknownFields = ByteString.EMPTY
  )
}
