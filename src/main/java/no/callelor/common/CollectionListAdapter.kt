/*
 * Serialises CollectionList as repeated tag-1 CollectionRecord submessages and hands each element
 * to CollectionRecord.ADAPTER. The same repeated adapter gives both the size and the bytes, which
 * keeps encodedSize consistent with both encode methods.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class CollectionListAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<CollectionList>,
  syntax: Syntax
) : ProtoAdapter<CollectionList>(fieldEncoding, type, "type.googleapis.com/common.PBCollections", syntax, null, "db.proto") {
  override fun encodedSize(value: CollectionList): Int {
    var size = value.unknownFields.size
    // An empty list contributes zero bytes; otherwise each record adds its own tag, length prefix
    // and body.
    size += CollectionRecord.ADAPTER.asRepeated().encodedSizeWithTag(1, value.collections)
    return size
  }

  override fun encode(writer: ProtoWriter, value: CollectionList) {
    CollectionRecord.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.collections)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * Unknown fields go first because the reverse writer prepends, which leaves them after the
   * records in the final bytes, as in the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, value: CollectionList) {
    writer.writeBytes(value.unknownFields)
    CollectionRecord.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.collections)
  }

  override fun decode(reader: ProtoReader): CollectionList {
    val collections = mutableListOf<CollectionRecord>()
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        // Each tag-1 entry appends one record in input order, so the list's entries need not be
        // adjacent in the bytes.
        1 -> collections.add(CollectionRecord.ADAPTER.decode(reader))
        else -> reader.readUnknownField(tag)
      }
    }
    return CollectionList(
      collections = collections,
      unknownFields = unknownFields
    )
  }

  /**
   * No field is marked redacted, so the value is returned unchanged.
   */
  override fun redact(value: CollectionList): CollectionList = value
}
