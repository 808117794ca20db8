package no.callelor.common

import com.b.a.V
import com.b.a.ab
import com.b.a.ae
import com.b.a.ag
import com.b.a.f
import com.b.a.w
import kotlin.reflect.KClass

class MachineKeyFromControlFileRequestAdapter internal constructor(
  fieldEncoding: f,
  type: KClass<MachineKeyFromControlFileRequest>,
  syntax: ag
) : w<MachineKeyFromControlFileRequest>(fieldEncoding, type, "type.googleapis.com/common.MachineKeyFromControlFileRequest", syntax, null, "db.proto") {
  /**
   * A field adds to the size only when it differs from its default, the empty string or l.f.b for
   * the bytes. These conditions must match both writers, or the size disagrees with the bytes
   * written.
   */
  override fun a(value: MachineKeyFromControlFileRequest): Int {
    var e = value.a().e()
    if (value.fileName != "") e += w.l.a(1, value.fileName)
    if (value.controlFileBytes != l.f.b) e += w.k.a(2, value.controlFileBytes)
    if (value.orgNum != "") e += w.l.a(3, value.orgNum)
    return e
  }

  override fun a(writer: ab, value: MachineKeyFromControlFileRequest) {
    if (value.fileName != "") w.l.a(writer, 1, value.fileName)
    if (value.controlFileBytes != l.f.b) w.k.a(writer, 2, value.controlFileBytes)
    if (value.orgNum != "") w.l.a(writer, 3, value.orgNum)
    writer.a(value.a())
  }

  // The reverse writer gets the fields in descending tag order.
  override fun a(writer: ae, value: MachineKeyFromControlFileRequest) {
    writer.a(value.a())
    if (value.orgNum != "") w.l.a(writer, 3, value.orgNum)
    if (value.controlFileBytes != l.f.b) w.k.a(writer, 2, value.controlFileBytes)
    if (value.fileName != "") w.l.a(writer, 1, value.fileName)
  }

  /**
   * Unset fields keep their defaults, and for a repeated tag the last occurrence wins. The token
   * taken at the start is handed back to reader.a to build unknownFields.
   */
  override fun a(reader: V): MachineKeyFromControlFileRequest {
    var fileName: String = ""
    var controlFileBytes: l.f = l.f.b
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
}
