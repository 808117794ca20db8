/*
 * Carries three strings (orgNum, orderId, esriPolygonJSON) as an immutable proto3 message, with a
 * Wire ProtoAdapter that sizes it, encodes it forward and in reverse, and decodes it. Encoding
 * leaves out any field equal to "", and decoding starts every field at "", so an omitted field and
 * an empty one come back as the same value. The companion's ADAPTER is handed to the base Message
 * when each instance is built. equals, hashCode and toString all work from the three fields
 * together with the value of a().
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

/**
 * Instances are not changed after construction, and newBuilder throws, so a changed request has to
 * come from calling this constructor again.
 */
class ProductionReportForAreaRequest(val orgNum: String = "",
                                     val orderId: String = "",
                                     val esriPolygonJSON: String = "",
                                     unknownFields: okio.ByteString = okio.ByteString.EMPTY) : r<ProductionReportForAreaRequest, Nothing>(ADAPTER, unknownFields) {
    companion object {
        @JvmField
        val ADAPTER : w<ProductionReportForAreaRequest> = object : w<ProductionReportForAreaRequest>(f.LENGTH_DELIMITED, ProductionReportForAreaRequest::class, "type.googleapis.com/common.ProductionReportForAreaRequest", ag.PROTO_3, null, "db.proto") {
      override fun redact(value: ProductionReportForAreaRequest): ProductionReportForAreaRequest = value

            // Skips exactly the fields that both encode methods skip, because the size it returns
            // has to match the bytes they write; a field holding "" adds nothing.
            override fun encodedSize(value: ProductionReportForAreaRequest): Int {
                var size = value.a().e()
                if (value.orgNum != "") size += w.l_3.a(1, value.orgNum)
                if (value.orderId != "") size += w.l_3.a(2, value.orderId)
                if (value.esriPolygonJSON != "") size += w.l_3.a(3, value.esriPolygonJSON)
                return size
            }

            override fun encode(writer: ab, value: ProductionReportForAreaRequest) {
                if (value.orgNum != "") w.l_3.a(writer, 1, value.orgNum)
                if (value.orderId != "") w.l_3.a(writer, 2, value.orderId)
                if (value.esriPolygonJSON != "") w.l_3.a(writer, 3, value.esriPolygonJSON)
                writer.a(value.a())
            }

            // The reverse writer gets the fields from last to first.
            override fun encode(writer: ae, value: ProductionReportForAreaRequest) {
                writer.a(value.a())
                if (value.esriPolygonJSON != "") w.l_3.a(writer, 3, value.esriPolygonJSON)
                if (value.orderId != "") w.l_3.a(writer, 2, value.orderId)
                if (value.orgNum != "") w.l_3.a(writer, 1, value.orgNum)
            }

            // Each variable starts at "", so a tag missing from the input leaves it empty, and a
            // tag seen twice keeps the later value. The loop ends when reader.b() yields -1, and
            // the value taken from reader.a() before the loop goes back into reader.a(token) to
            // build unknownFields.
            override fun decode(reader: V): ProductionReportForAreaRequest {
                var orgNum = ""
                var orderId = ""
                var esriPolygonJSON = ""
                val token = reader.a()
                while (true) {
                    when (val tag = reader.b()) {
                        -1 -> break
                        1 -> orgNum = w.l_3.a(reader) as String
                        2 -> orderId = w.l_3.a(reader) as String
                        3 -> esriPolygonJSON = w.l_3.a(reader) as String
                        else -> reader.a(tag)
                    }
                }
                return ProductionReportForAreaRequest(
                        orgNum = orgNum,
                        orderId = orderId,
                        esriPolygonJSON = esriPolygonJSON,
                        unknownFields = reader.a(token)
                )
            }
        }

        private const val serialVersionUID: Long = 0L
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ProductionReportForAreaRequest) return false
        if (a() != other.a()) return false
        if (orgNum != other.orgNum) return false
        if (orderId != other.orderId) return false
        if (esriPolygonJSON != other.esriPolygonJSON) return false
        return true
    }

    // Cached in the base class; 0 means not computed yet.
    override fun hashCode(): Int {
        // Each step multiplies the running value by 37 and adds the next field's hash in
        // declaration order, wrapping on Int overflow. A total that comes out as 0 cannot be told
        // apart from the not-computed marker, so it is computed again on each call.
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + orgNum.hashCode()
            result = result * 37 + orderId.hashCode()
            result = result * 37 + esriPolygonJSON.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // All three fields are always listed, even when empty, each passed through sanitize first.
        result += """orgNum=${com.squareup.wire.internal.sanitize(orgNum)}"""
        result += """orderId=${com.squareup.wire.internal.sanitize(orderId)}"""
        result += """esriPolygonJSON=${com.squareup.wire.internal.sanitize(esriPolygonJSON)}"""
        return result.joinToString(prefix = "ProductionReportForAreaRequest{", separator = ", ", postfix = "}")
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
