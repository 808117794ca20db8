/*
 * Serializes OrderStatusRequest as protobuf under the type URL for common.OrderStatusRequest from
 * db.proto. Strings are written only when non-empty and the flag only when true, matching proto3
 * defaults; encodedSize applies the same tests so its count agrees with both encode methods.
 * decode reads tags 1 to 3 and builds a message, with defaults for absent tags.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

class OrderStatusRequestAdapter(fe: f, kc: KClass<OrderStatusRequest>, syntax: ag) : w<OrderStatusRequest>(fe, kc, "type.googleapis.com/common.OrderStatusRequest", syntax, null, "db.proto") {
    override fun encodedSize(value: OrderStatusRequest): Int {
        var size = value.a().e()
        if (value.orgNum != "") size += l_3.a(1, value.orgNum)
        if (value.orderId != "") size += l_3.a(2, value.orderId)
        // false is the proto3 default and is not written, so the flag costs nothing unless true,
        // and when it is written its value is always true.
        if (value.skipEverythingProdForwCall ) size += b.a(3, value.skipEverythingProdForwCall)
        return size
    }

    override fun encode(writer: ab, value: OrderStatusRequest) {
        if (value.orgNum != "") l_3.a(writer, 1, value.orgNum)
        if (value.orderId != "") l_3.a(writer, 2, value.orderId)
        // The forward writer appends, so tags go out ascending, 1 to 3, and a() comes last.
        if (value.skipEverythingProdForwCall) b.a(writer, 3, value.skipEverythingProdForwCall)
        writer.a(value.a())
    }

    // Reverse writer: unknown fields first, then tags in descending order
    override fun encode(writer: ae, value: OrderStatusRequest) {
        writer.a(value.a())
        // Because the reverse writer prepends, tag 3 is written before 2 and 1 to end up after
        // them in the output.
        if (value.skipEverythingProdForwCall) b.a(writer, 3, value.skipEverythingProdForwCall)
        if (value.orderId != "") l_3.a(writer, 2, value.orderId)
        if (value.orgNum != "") l_3.a(writer, 1, value.orgNum)
    }

    override fun decode(reader: V): OrderStatusRequest {
        var orgNum : kotlin.String? = null
        var orderId : kotlin.String? = null
        // Unlike the strings, the flag starts at false instead of null, so an absent tag 3 decodes
        // as false.
        var skipEverythingProdForwCall = false
        val token = reader.a()
        var tag = reader.b()
        while (tag != -1) {
            when (tag) {
                1 -> orgNum = l_3.a(reader)
                2 -> orderId = l_3.a(reader)
                // A repeated tag 3 overwrites the earlier value, so the last one read wins.
                3 -> skipEverythingProdForwCall = b.a(reader)
                else -> reader.a(tag)
            }
            tag = reader.b()
        }
        val unknownFields = reader.a(token)
        return OrderStatusRequest(orgNum ?: "", orderId ?: "", skipEverythingProdForwCall,
                unknownFields)
    }

  /**
   * Returns the same instance; no field is cleared.
   */
  override fun redact(value: OrderStatusRequest): OrderStatusRequest = value
}
