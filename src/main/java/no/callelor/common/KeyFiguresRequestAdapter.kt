/*
 * Encodes and decodes KeyFiguresRequest in proto3 binary form, with order as field 1 and orderNum
 * as field 2, each skipped while it holds its default (null or empty). decode starts from those
 * same defaults, so skipped fields come back unchanged. encodedSize, both encode methods and
 * decode must test and number the fields the same way, because the size reported has to match the
 * bytes actually written.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

class KeyFiguresRequestAdapter(
        fieldEncoding: f,
        type: KClass<KeyFiguresRequest>,
        syntax: ag
) : w<KeyFiguresRequest>(fieldEncoding, type, "type.googleapis.com/common.KeyFiguresRequest", syntax, null, "db.proto") {
    override fun encodedSize(value: KeyFiguresRequest): Int {
        var size = value.a().e()
        if (value.order != null) size += ContractorOrder.ADAPTER.a(1, value.order)
        if (value.orderNum != "") size += w.l_3.a(2, value.orderNum)
        return size
    }

    override fun encode(writer: ab, value: KeyFiguresRequest) {
        if (value.order != null) ContractorOrder.ADAPTER.a(writer, 1, value.order)
        if (value.orderNum != "") w.l_3.a(writer, 2, value.orderNum)
        writer.a(value.a())
    }

    // The reverse writer takes the fields in reverse order.
    override fun encode(writer: ae, value: KeyFiguresRequest) {
        // This is written first because this writer fills its output from the end, so it lands
        // after field 1, just as in the forward encode.
        writer.a(value.a())
        if (value.orderNum != "") w.l_3.a(writer, 2, value.orderNum)
        if (value.order != null) ContractorOrder.ADAPTER.a(writer, 1, value.order)
    }

    override fun decode(reader: V): KeyFiguresRequest {
        var order: ContractorOrder? = null
        var orderNum: String = ""
        val unknownFields = reader.a()
        while (true) {
            when (val tag = reader.b()) {
                // A repeated tag 1 replaces the earlier order outright rather than merging into
                // it. The same goes for orderNum.
                1 -> order = ContractorOrder.ADAPTER.a(reader)
                2 -> orderNum = w.l_3.a(reader)
                -1 -> break
                // Keep unrecognized fields
                else -> reader.a(tag)
            }
        }
        return KeyFiguresRequest(order, orderNum, reader.a(unknownFields))
    }

  override fun redact(value: KeyFiguresRequest): KeyFiguresRequest = value
}
