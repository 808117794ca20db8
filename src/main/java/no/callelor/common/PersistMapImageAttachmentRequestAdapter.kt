/*
 * PersistMapImageAttachmentRequestAdapter is the ProtoAdapter for
 * PersistMapImageAttachmentRequest, with strings on tags 1, 2 and 4 and a byte payload on tag 3.
 * Sizing and both encoders skip any field that holds its default, either "" or
 * okio.ByteString.EMPTY. decode starts each field at that same default, so a skipped field reads
 * back unchanged. The forward and reverse encoders list the tags in opposite orders so that both
 * produce the same byte sequence.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

internal class PersistMapImageAttachmentRequestAdapter(
  fieldEncoding: f,
  kotlinType: KClass<PersistMapImageAttachmentRequest>,
  syntax: ag
) : w<PersistMapImageAttachmentRequest>(fieldEncoding, kotlinType,
    "type.googleapis.com/common.PersistMapImageAttachmentRequest", syntax, null,
    "db.proto") {
  // Size of the unknown fields plus every field that differs from its default
  override fun encodedSize(value: PersistMapImageAttachmentRequest): Int {
    // The sum depends on the same four guards used in the encoders; adding or renumbering a field
    // means changing all three methods and decode together.
    var size = value.a().e()
    if (value.collection != "") size += w.l_3.a(1, value.collection)
    if (value.globalId != "") size += w.l_3.a(2, value.globalId)
    // Bytes are compared with okio.ByteString.EMPTY, the constructor default, so only a non-default payload is
    // counted and written.
    if (value.pbGeoJpgBytes != okio.ByteString.EMPTY) size += w.k.a(3, value.pbGeoJpgBytes)
    if (value.fileName != "") size += w.l_3.a(4, value.fileName)
    return size
  }

  override fun encode(writer: ab, value: PersistMapImageAttachmentRequest) {
    if (value.collection != "") w.l_3.a(writer, 1, value.collection)
    if (value.globalId != "") w.l_3.a(writer, 2, value.globalId)
    if (value.pbGeoJpgBytes != okio.ByteString.EMPTY) w.k.a(writer, 3, value.pbGeoJpgBytes)
    if (value.fileName != "") w.l_3.a(writer, 4, value.fileName)
    // The a() bytes go after all four fields, matching what the reverse writer yields by writing
    // them first.
    writer.a(value.a())
  }

  // Reverse writer: unknown fields first, then fields from the highest tag down
  override fun encode(writer: ae, value: PersistMapImageAttachmentRequest) {
    // ReverseProtoWriter builds output from the end, so this order (a(), then tags 4, 3, 2, 1)
    // ends up as tags 1 to 4 followed by a().
    writer.a(value.a())
    if (value.fileName != "") w.l_3.a(writer, 4, value.fileName)
    if (value.pbGeoJpgBytes != okio.ByteString.EMPTY) w.k.a(writer, 3, value.pbGeoJpgBytes)
    if (value.globalId != "") w.l_3.a(writer, 2, value.globalId)
    if (value.collection != "") w.l_3.a(writer, 1, value.collection)
  }

  override fun decode(reader: V): PersistMapImageAttachmentRequest {
    var collection: String = ""
    var globalId: String = ""
    var pbGeoJpgBytes: okio.ByteString = okio.ByteString.EMPTY
    var fileName: String = ""
    // The token is handed back to reader.a(token) when the result is built, so the two calls
    // bracket the loop.
    val token = reader.a()
    while (true) {
      // Reading stops only when reader.b() returns -1, and a repeated tag overwrites the earlier
      // value, so two tag-3 payloads leave only the second.
      val tag = reader.b()
      when (tag) {
        -1 -> break
        1 -> collection = w.l_3.a(reader)
        2 -> globalId = w.l_3.a(reader)
        3 -> pbGeoJpgBytes = w.k.a(reader)
        // Tags other than 1 to 4 fall through to reader.a(tag).
        4 -> fileName = w.l_3.a(reader)
        else -> reader.a(tag)
      }
    }
    return PersistMapImageAttachmentRequest(
      collection = collection,
      globalId = globalId,
      pbGeoJpgBytes = pbGeoJpgBytes,
      fileName = fileName,
      unknownFields = reader.a(token)
    )
  }

  /**
   * redact returns the same instance, so the payload and the strings are left as they are.
   */
  override fun redact(value: PersistMapImageAttachmentRequest): PersistMapImageAttachmentRequest = value
}
