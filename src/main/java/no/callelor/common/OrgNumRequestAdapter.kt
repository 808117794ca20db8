/*
 * Encodes and decodes OrgNumRequest, whose single string field orgNum travels under tag 1, with
 * unrecognised fields carried through as raw bytes. Size, forward encode and reverse encode apply
 * the same skip-if-empty rule, so their byte counts agree.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

internal class OrgNumRequestAdapter(
        fieldEncoding: FieldEncoding,
        kc: KClass<OrgNumRequest>,
        syntax: Syntax
) : ProtoAdapter<OrgNumRequest>(
    fieldEncoding, kc, "type.googleapis.com/common.OrgNumRequest", syntax, null,
    "db.proto"
) {
  override fun encodedSize(value: OrgNumRequest): Int {
    var size = value.unknownFields.size
    if (value.orgNum != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.orgNum)
    return size
  }

  override fun encode(writer: ProtoWriter, value: OrgNumRequest) {
    if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orgNum)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: OrgNumRequest) {
    writer.writeBytes(value.unknownFields)
    // Written after the unknown bytes because the reverse writer builds its output back to front,
    // which leaves orgNum first in the result.
    if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orgNum)
  }

  override fun decode(reader: ProtoReader): OrgNumRequest {
    var orgNum = ""
    val token = reader.beginMessage()
    // Loops until nextTag returns -1 at the end of the message. Any tag but 1 is passed to
    // readUnknownField so it survives re-encoding.
    while (true) {
      when (val tag = reader.nextTag()) {
        -1 -> break
        1 -> orgNum = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return OrgNumRequest(
        orgNum = orgNum,
        unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }

  override fun redact(value: OrgNumRequest): OrgNumRequest =
          throw UnsupportedOperationException()
}
