/*
 * Converts MachineKeyFromControlFileRequest to and from the protobuf wire format, with fileName,
 * controlFileBytes and orgNum under tags 1, 2 and 3. The forward encode writes them in ascending
 * tag order and ends with value.a(), and the reverse encode makes the same calls from last to
 * first. decode rebuilds the message from the tags it reads and starts each field at the default
 * the writers skip, so an omitted field comes back unchanged.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

class MachineKeyFromControlFileRequestAdapter internal constructor(
  fieldEncoding: f,
  type: KClass<MachineKeyFromControlFileRequest>,
  syntax: ag
) : w<MachineKeyFromControlFileRequest>(fieldEncoding, type, "type.googleapis.com/common.MachineKeyFromControlFileRequest", syntax, null, "db.proto") {
  /**
   * A field adds to the size only when it differs from its default, the empty string or okio.ByteString.EMPTY for
   * the bytes. These conditions must match both writers, or the size disagrees with the bytes
   * written.
   */
  override fun encodedSize(value: MachineKeyFromControlFileRequest): Int {
    var e = value.a().e()
    if (value.fileName != "") e += w.l.a(1, value.fileName)
    if (value.controlFileBytes != okio.ByteString.EMPTY) e += w.k.a(2, value.controlFileBytes)
    if (value.orgNum != "") e += w.l.a(3, value.orgNum)
    return e
  }

  /**
   * Fields go out in tag order 1, 2, 3 before value.a(). A new field needs the same condition
   * here, in encodedSize and in the reverse overload.
   */
  override fun encode(writer: ab, value: MachineKeyFromControlFileRequest) {
    if (value.fileName != "") w.l.a(writer, 1, value.fileName)
    if (value.controlFileBytes != okio.ByteString.EMPTY) w.k.a(writer, 2, value.controlFileBytes)
    if (value.orgNum != "") w.l.a(writer, 3, value.orgNum)
    writer.a(value.a())
  }

  // The reverse writer gets the fields in descending tag order.
  override fun encode(writer: ae, value: MachineKeyFromControlFileRequest) {
    writer.a(value.a())
    if (value.orgNum != "") w.l.a(writer, 3, value.orgNum)
    if (value.controlFileBytes != okio.ByteString.EMPTY) w.k.a(writer, 2, value.controlFileBytes)
    if (value.fileName != "") w.l.a(writer, 1, value.fileName)
  }

  /**
   * Example: bytes holding only tag 3 with "123" decode to fileName "", controlFileBytes EMPTY and
   * orgNum "123". A second tag 3 later in the bytes would replace that value.
   */
  override fun decode(reader: V): MachineKeyFromControlFileRequest {
    var fileName: String = ""
    var controlFileBytes: okio.ByteString = okio.ByteString.EMPTY
    var orgNum: String = ""
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      when (tag) {
        -1 -> break
        1 -> fileName = w.l.a(reader)
        2 -> controlFileBytes = w.k.a(reader)
        3 -> orgNum = w.l.a(reader)
        else -> reader.a(tag)
      }
    }
    return MachineKeyFromControlFileRequest(
        fileName = fileName,
        controlFileBytes = controlFileBytes,
        orgNum = orgNum,
        unknownFields = reader.a(token)
    )
  }

  override fun redact(value: MachineKeyFromControlFileRequest): MachineKeyFromControlFileRequest = value
}
