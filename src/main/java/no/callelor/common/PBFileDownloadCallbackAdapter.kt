/*
 * Turns PBFileDownloadCallback into protobuf bytes and back under proto3 rules: an empty file name
 * or a zero count is not written, and it decodes back as the same default. Tag 1 carries the name
 * as a length-delimited string, and tags 2 and 3 carry the counts as INT64 varints. The size, both
 * encode paths and decode have to use the same numbering, and unknown tags are preserved.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class PBFileDownloadCallbackAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<PBFileDownloadCallback>,
  syntax: Syntax,
) : ProtoAdapter<PBFileDownloadCallback>(fieldEncoding, type,
    "type.googleapis.com/common.PBFileDownloadCallback", syntax, null, "db.proto") {
  override fun encodedSize(`value`: PBFileDownloadCallback): Int {
    var size = value.unknownFields.size
    if (value.filename != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.filename)
    // Example: downloaded 300 takes a one-byte tag plus a two-byte varint, 3 bytes in all, while a
    // negative count always takes a ten-byte varint.
    if (value.downloaded != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.downloaded)
    if (value.total != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.total)
    return size
  }

  override fun encode(writer: ProtoWriter, `value`: PBFileDownloadCallback) {
    if (value.filename != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.filename)
    if (value.downloaded != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.downloaded)
    if (value.total != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.total)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * Written back to front for the reverse writer, with unknown bytes first and tags from 3 down to
   * 1, so the final bytes match the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, `value`: PBFileDownloadCallback) {
    writer.writeBytes(value.unknownFields)
    if (value.total != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.total)
    if (value.downloaded != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.downloaded)
    if (value.filename != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.filename)
  }

  override fun decode(reader: ProtoReader): PBFileDownloadCallback {
    var filename: String = ""
    var downloaded: Long = 0L
    var total: Long = 0L
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> filename = ProtoAdapter.STRING.decode(reader)
        2 -> downloaded = ProtoAdapter.INT64.decode(reader)
        3 -> total = ProtoAdapter.INT64.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return PBFileDownloadCallback(
      filename = filename,
      downloaded = downloaded,
      total = total,
      unknownFields = unknownFields
    )
  }


  override fun redact(value: PBFileDownloadCallback): PBFileDownloadCallback = value
}
