/*
 * Converts MachineInfoResponse to and from the protobuf wire format, with type as an enum under
 * tag 1 through MachineType.ADAPTER and productionFolder under tag 2. encodedSize and both encode
 * methods leave out any field equal to its default, MACHINE_HARVESTER or "". decode starts from
 * those same defaults, so a harvester with an empty folder writes only what a() adds and still
 * decodes to the same two values.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException as z
import kotlin.reflect.KClass

class MachineInfoResponseAdapter internal constructor(
  fieldEncoding: f,
  type: KClass<MachineInfoResponse>,
  syntax: ag
) : w<MachineInfoResponse>(fieldEncoding, type, "type.googleapis.com/common.MachineInfoResponse", syntax, null, "db.proto") {
  override fun decode(reader: V): MachineInfoResponse {
    var type: MachineType = MachineType.MACHINE_HARVESTER
    var productionFolder: String = ""
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      when (tag) {
        -1 -> break
        // If tag 1 holds a number with no MachineType constant, type keeps its previous value,
        // which is MACHINE_HARVESTER unless an earlier tag 1 was read.
        1 -> try {
          type = MachineType.ADAPTER.a(reader)
        } catch (exception: z) {
          // An unrecognized enum value is kept as an unknown field.
          reader.a(tag, f.VARINT, exception.value.toLong())
        }

        // A repeated tag 2 replaces the earlier folder, so the last one wins.
        2 -> productionFolder = w.l.a(reader)
        else -> reader.a(tag)
      }
    }
    return MachineInfoResponse(
        type = type,
        productionFolder = productionFolder,
        unknownFields = reader.a(token)
    )
  }

  override fun encodedSize(value: MachineInfoResponse): Int {
    var e = value.a().e()
    if (value.type != MachineType.MACHINE_HARVESTER) e += MachineType.ADAPTER.a(1, value.type)
    if (value.productionFolder != "") e += w.l.a(2, value.productionFolder)
    return e
  }

  override fun encode(writer: ab, value: MachineInfoResponse) {
    if (value.type != MachineType.MACHINE_HARVESTER) MachineType.ADAPTER.a(writer, 1, value.type)
    if (value.productionFolder != "") w.l.a(writer, 2, value.productionFolder)
    writer.a(value.a())
  }

  // The reverse writer gets the fields in descending tag order.
  override fun encode(writer: ae, value: MachineInfoResponse) {
    writer.a(value.a())
    if (value.productionFolder != "") w.l.a(writer, 2, value.productionFolder)
    if (value.type != MachineType.MACHINE_HARVESTER) MachineType.ADAPTER.a(writer, 1, value.type)
  }

  override fun redact(value: MachineInfoResponse): MachineInfoResponse = value
}
