package no.callelor.common

import kotlin.reflect.KClass

class WorkOrderAcceptRequestAdapter internal constructor(
    fieldEncoding: com.c.a.f,
    type: KClass<WorkOrderAcceptRequest>,
    syntax: com.c.a.ag
) : com.c.a.w<WorkOrderAcceptRequest>(
    fieldEncoding,
    type,
    "type.googleapis.com/common.WorkOrderAcceptRequest",
    syntax,
    null,
    "db.proto"
) {

    /**
     * Every field starts at "", so a tag missing from the input leaves the proto3 default.
     */
    override fun a(reader: com.c.a.V): WorkOrderAcceptRequest {
        var orgNum: String = ""
        var orderID: String = ""
        var workOrderFilename: String = ""
        var role: String = ""
        val token = reader.a()
        while (true) {
            val tag = reader.b()
            // -1 ends the loop. Fields may arrive in any order.
            if (tag == -1) break
            when (tag) {
                1 -> orgNum = com.c.a.w.l_3.a(reader)
                2 -> orderID = com.c.a.w.l_3.a(reader)
                3 -> workOrderFilename = com.c.a.w.l_3.a(reader)
                // Tag numbers 1 to 4 must match the writers and the size method. A repeated tag
                // keeps its last value.
                4 -> role = com.c.a.w.l_3.a(reader)
                else -> reader.a(tag)
            }
        }
        val bytes = reader.a(token)
        return WorkOrderAcceptRequest(orgNum, orderID, workOrderFilename, role, unknownFields = bytes)
    }

    /**
     * The total must match the writers byte for byte, so each skip condition mirrors theirs.
     */
    override fun a(value: WorkOrderAcceptRequest): Int {
        var size = value.a().e()
        if (value.orgNum != "") size += com.c.a.w.l_3.a(1, value.orgNum)
        if (value.orderID != "") size += com.c.a.w.l_3.a(2, value.orderID)
        if (value.workOrderFilename != "") size += com.c.a.w.l_3.a(3, value.workOrderFilename)
        if (value.role != "") size += com.c.a.w.l_3.a(4, value.role)
        return size
    }

    override fun a(writer: com.c.a.ab, value: WorkOrderAcceptRequest) {
        // Fields go out in tag order 1 to 4, with a() written last.
        if (value.orgNum != "") com.c.a.w.l_3.a(writer, 1, value.orgNum)
        if (value.orderID != "") com.c.a.w.l_3.a(writer, 2, value.orderID)
        if (value.workOrderFilename != "") com.c.a.w.l_3.a(writer, 3, value.workOrderFilename)
        if (value.role != "") com.c.a.w.l_3.a(writer, 4, value.role)
        writer.a(value.a())
    }

    // The reverse writer takes the unknown fields first, then the fields from last to first.
    override fun a(writer: com.c.a.ae, value: WorkOrderAcceptRequest) {
        writer.a(value.a())
        if (value.role != "") com.c.a.w.l_3.a(writer, 4, value.role)
        if (value.workOrderFilename != "") com.c.a.w.l_3.a(writer, 3, value.workOrderFilename)
        if (value.orderID != "") com.c.a.w.l_3.a(writer, 2, value.orderID)
        if (value.orgNum != "") com.c.a.w.l_3.a(writer, 1, value.orgNum)
    }
}
