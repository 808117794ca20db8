package no.callelor.common

import com.c.a.V
import com.c.a.ab
import com.c.a.ae
import com.c.a.ag
import com.c.a.f
import com.c.a.r
import com.c.a.w

/**
 * All three fields default to the empty string, and an empty string is never written, so after
 * decoding an unset field and an empty one look the same.
 */
class ProductionReportForAreaRequest(val orgNum: String = "",
                                     val orderId: String = "",
                                     val esriPolygonJSON: String = "",
                                     unknownFields: l.f = l.f.b) : r<ProductionReportForAreaRequest, Nothing>(ADAPTER, unknownFields) {
    companion object {
        @JvmField
        val ADAPTER : w<ProductionReportForAreaRequest> = object : w<ProductionReportForAreaRequest>(f.LENGTH_DELIMITED, ProductionReportForAreaRequest::class, "type.googleapis.com/common.ProductionReportForAreaRequest", ag.PROTO_3, null, "db.proto") {
            // Uses the same empty-string guards as both writers so that the size computed here
            // equals the bytes they emit.
            override fun a(value: ProductionReportForAreaRequest): Int {
                var size = value.a().e()
                if (value.orgNum != "") size += w.l_3.a(1, value.orgNum)
                if (value.orderId != "") size += w.l_3.a(2, value.orderId)
                if (value.esriPolygonJSON != "") size += w.l_3.a(3, value.esriPolygonJSON)
                return size
            }

            override fun a(writer: ab, value: ProductionReportForAreaRequest) {
                if (value.orgNum != "") w.l_3.a(writer, 1, value.orgNum)
                if (value.orderId != "") w.l_3.a(writer, 2, value.orderId)
                if (value.esriPolygonJSON != "") w.l_3.a(writer, 3, value.esriPolygonJSON)
                writer.a(value.a())
            }

            // The reverse writer gets the fields from last to first.
            override fun a(writer: ae, value: ProductionReportForAreaRequest) {
                writer.a(value.a())
                if (value.esriPolygonJSON != "") w.l_3.a(writer, 3, value.esriPolygonJSON)
                if (value.orderId != "") w.l_3.a(writer, 2, value.orderId)
                if (value.orgNum != "") w.l_3.a(writer, 1, value.orgNum)
            }

            override fun a(reader: V): ProductionReportForAreaRequest {
                var orgNum = ""
                var orderId = ""
                var esriPolygonJSON = ""
                val token = reader.a()
                while (true) {
                    // Tag -1 ends the loop. Any tag other than 1, 2 or 3 goes to reader.a(tag)
                    // without stopping the decode, so input with extra fields still yields a
                    // message.
                    when (val tag = reader.b()) {
                        -1 -> break
                        // If a tag appears more than once, the value read last replaces the
                        // earlier ones.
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
        // Two instances with equal fields but different a() are not equal.
        if (a() != other.a()) return false
        if (orgNum != other.orgNum) return false
        if (orderId != other.orderId) return false
        if (esriPolygonJSON != other.esriPolygonJSON) return false
        return true
    }

    // Cached in the base class; 0 means not computed yet.
    override fun hashCode(): Int {
        var result = super.a
        if (result == 0) {
            result = a().hashCode()
            // The fields are combined in declaration order. If the result comes out as 0, it is
            // recomputed on every call.
            result = result * 37 + orgNum.hashCode()
            result = result * 37 + orderId.hashCode()
            result = result * 37 + esriPolygonJSON.hashCode()
            super.a = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Empty fields are still listed, so the output always has all three names.
        result += """orgNum=${com.c.a.a.b.a(orgNum)}"""
        result += """orderId=${com.c.a.a.b.a(orderId)}"""
        result += """esriPolygonJSON=${com.c.a.a.b.a(esriPolygonJSON)}"""
        return result.joinToString(prefix = "ProductionReportForAreaRequest{", separator = ", ", postfix = "}")
    }
}
