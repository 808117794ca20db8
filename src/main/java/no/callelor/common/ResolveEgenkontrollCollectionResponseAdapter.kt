/*
 * Encodes and decodes ResolveEgenkontrollCollectionResponse as proto3, with collectionName at tag
 * 1, globalId at tag 2 and other tags preserved as unknownFields. Empty strings are treated as
 * absent, so they are neither sized nor written, and decode restores them as "".
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ResolveEgenkontrollCollectionResponseAdapter(
  fieldEncoding: FieldEncoding,
  kClass: KClass<ResolveEgenkontrollCollectionResponse>,
  syntax: Syntax
) : ProtoAdapter<ResolveEgenkontrollCollectionResponse>(fieldEncoding, kClass, "type.googleapis.com/common.ResolveEgenkontrollCollectionResponse", syntax, null, "db.proto") {
  /**
   * Must agree with encode. For example, a globalId of 10 ASCII characters adds 1 tag byte, 1
   * length byte and 10 content bytes, so 12.
   */
  override fun encodedSize(value: ResolveEgenkontrollCollectionResponse): Int {
    var size = value.unknownFields.size
    if (value.collectionName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
        value.collectionName)
    if (value.globalId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.globalId)
    return size
  }

  /**
   * Forward order is ascending tags followed by the unknown bytes.
   */
  override fun encode(writer: ProtoWriter, value: ResolveEgenkontrollCollectionResponse) {
    if (value.collectionName != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.collectionName)
    if (value.globalId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.globalId)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer prepends, so the calls run in the opposite order to give the same final
   * bytes as the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, value: ResolveEgenkontrollCollectionResponse) {
    writer.writeBytes(value.unknownFields)
    if (value.globalId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.globalId)
    if (value.collectionName != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.collectionName)
  }

  override fun decode(reader: ProtoReader): ResolveEgenkontrollCollectionResponse {
    var collectionName: String = ""
    var globalId: String = ""
    // If a tag appears twice, the last value read is kept.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> collectionName = ProtoAdapter.STRING.decode(reader)
        2 -> globalId = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return ResolveEgenkontrollCollectionResponse(
      collectionName = collectionName,
      globalId = globalId,
      unknownFields = unknownFields
    )
  }

  /**
   * No field is marked for redaction, so the value is returned unchanged.
   */
  override fun redact(value: ResolveEgenkontrollCollectionResponse): ResolveEgenkontrollCollectionResponse = value
}
