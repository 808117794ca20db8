/*
 * Serializes WorkOrderAcceptRequest to protobuf with orgNum, orderID, workOrderFilename and role
 * in fields 1 through 4, each a string handled by ProtoAdapter.l_3. Decoding fills the four
 * variables by tag, hands other tags to reader.a(tag) and wraps the result of reader.a(token) as
 * unknown fields. encodedSize and both encode methods apply the same rule of skipping empty
 * strings. That shared rule keeps the computed size in step with the bytes written.
 */
package no.callelor.common

import kotlin.reflect.KClass

class WorkOrderAcceptRequestAdapter internal constructor(
    fieldEncoding: com.squareup.wire.FieldEncoding,
    type: KClass<WorkOrderAcceptRequest>,
    syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<WorkOrderAcceptRequest>(
    fieldEncoding,
    type,
    "type.googleapis.com/common.WorkOrderAcceptRequest",
    syntax,
    null,
    "db.proto"
) {

    /**
     * Fields may arrive in any order, and each tag sets only its own variable. For example, input
     * with tags 3 then 1 yields workOrderFilename and orgNum set and the other two empty.
     */
    override fun decode(reader: com.squareup.wire.ProtoReader): WorkOrderAcceptRequest {
        var orgNum: String = ""
        var orderID: String = ""
        var workOrderFilename: String = ""
        var role: String = ""
        val token = reader.a()
        while (true) {
            val tag = reader.b()
            if (tag == -1) break
            when (tag) {
                1 -> orgNum = com.squareup.wire.ProtoAdapter.l_3.a(reader)
                2 -> orderID = com.squareup.wire.ProtoAdapter.l_3.a(reader)
                3 -> workOrderFilename = com.squareup.wire.ProtoAdapter.l_3.a(reader)
                4 -> role = com.squareup.wire.ProtoAdapter.l_3.a(reader)
                else -> reader.a(tag)
            }
        }
        val bytes = reader.a(token)
        return WorkOrderAcceptRequest(orgNum, orderID, workOrderFilename, role, unknownFields = bytes)
    }

    /**
     * Example: with only orderID set, the size is what l_3 reports for field 2 plus value.a().e(),
     * and the three empty fields add nothing.
     */
    override fun encodedSize(value: WorkOrderAcceptRequest): Int {
        var size = value.a().e()
        if (value.orgNum != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.orgNum)
        if (value.orderID != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.orderID)
        if (value.workOrderFilename != "") size += com.squareup.wire.ProtoAdapter.l_3.a(3, value.workOrderFilename)
        if (value.role != "") size += com.squareup.wire.ProtoAdapter.l_3.a(4, value.role)
        return size
    }

    /**
     * Fields are written in ascending tag order. An empty string is never written, and a decoder
     * reading this output still gets an empty string for that field because decode starts each
     * variable at empty.
     */
    override fun encode(writer: com.squareup.wire.ProtoWriter, value: WorkOrderAcceptRequest) {
        if (value.orgNum != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.orgNum)
        if (value.orderID != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.orderID)
        if (value.workOrderFilename != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.workOrderFilename)
        if (value.role != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 4, value.role)
        writer.a(value.a())
    }

    // The reverse writer takes the unknown fields first, then the fields from last to first.
    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: WorkOrderAcceptRequest) {
        writer.a(value.a())
        if (value.role != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 4, value.role)
        if (value.workOrderFilename != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.workOrderFilename)
        if (value.orderID != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.orderID)
        if (value.orgNum != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.orgNum)
    }

  /**
   * Redaction returns its argument, so no field is treated as sensitive.
   */
  override fun redact(value: WorkOrderAcceptRequest): WorkOrderAcceptRequest = value
}
