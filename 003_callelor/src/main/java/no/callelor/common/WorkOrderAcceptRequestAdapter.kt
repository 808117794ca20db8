/*
 * Converts WorkOrderAcceptRequest to and from proto3 wire form with one tag per string: orgNum 1,
 * orderID 2, workOrderFilename 3 and role 4. encodedSize and the forward encode skip exactly the
 * same empty fields, so the size reported matches the bytes written. decode restores an empty
 * string for any absent tag, so an empty value round-trips without any field being written.
 */
package no.callelor.common

import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

class WorkOrderAcceptRequestAdapter(
  fieldEncoding: f,
  kClass: KClass<WorkOrderAcceptRequest>,
  syntax: ag
) : w<WorkOrderAcceptRequest>(
  fieldEncoding, kClass, "type.googleapis.com/common.WorkOrderAcceptRequest", syntax , null, "db.proto"
) {
  override fun encodedSize(value: WorkOrderAcceptRequest): Int {
    var size = value.a().e()
    if (value.orgNum != "") size += w.l_3.a(1, value.orgNum)
    if (value.orderID != "") size += w.l_3.a(2, value.orderID)
    if (value.workOrderFilename != "") size += w.l_3.a(3, value.workOrderFilename)
    if (value.role != "") size += w.l_3.a(4, value.role)
    return size
  }

  override fun encode(writer: ab, value: WorkOrderAcceptRequest) {
    if (value.orgNum != "") w.l_3.a(writer, 1, value.orgNum)
    if (value.orderID != "") w.l_3.a(writer, 2, value.orderID)
    if (value.workOrderFilename != "") w.l_3.a(writer, 3, value.workOrderFilename)
    if (value.role != "") w.l_3.a(writer, 4, value.role)
    writer.a(value.a())
  }

  // The reverse writer takes the unknown fields first, then the fields in descending tag order.
  override fun encode(writer: ae, value: WorkOrderAcceptRequest) {
    writer.a(value.a())
    if (value.role != "") w.l_3.a(writer, 4, value.role)
    if (value.workOrderFilename != "") w.l_3.a(writer, 3, value.workOrderFilename)
    if (value.orderID != "") w.l_3.a(writer, 2, value.orderID)
    if (value.orgNum != "") w.l_3.a(writer, 1, value.orgNum)
  }

  override fun decode(reader: V): WorkOrderAcceptRequest {
    var orgNum = ""
    var orderID = ""
    var workOrderFilename = ""
    var role = ""
    // The token is taken before the first tag is read and is used only after the loop, by
    // reader.a(token) in the constructor call.
    val token = reader.a()
    while (true) {
      when (val tag = reader.b()) {
        -1 -> break
        // If a tag appears more than once, the last occurrence wins, because each match simply
        // reassigns its variable.
        1 -> orgNum = w.l_3.a(reader)
        2 -> orderID = w.l_3.a(reader)
        3 -> workOrderFilename = w.l_3.a(reader)
        4 -> role = w.l_3.a(reader)
        else -> reader.a(tag)
      }
    }
    return WorkOrderAcceptRequest(
      orgNum = orgNum,
      orderID = orderID,
      workOrderFilename = workOrderFilename,
      role = role,
      unknownFields = reader.a(token)
    )
  }

  /**
   * Returns its argument unchanged; no field is cleared or altered.
   */
  override fun redact(value: WorkOrderAcceptRequest): WorkOrderAcceptRequest = value
}
