/*
 * Wraps an ordered list of report sections in a Wire proto3 message. The companion builds
 * ProductionReportForAreaAdapter once, and the constructor hands it to the Message base together
 * with the unknown-field bytes. Equality and the cached hash both cover a() and sections. There is
 * no builder, so instances come only from this constructor or from decoding.
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
import no.callelor.common.WireInternal as b_2
import com.squareup.wire.Syntax as ag
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w
import okio.ByteString as f_2

class ProductionReportForArea(
    sections: List<ProductionReportSection> = emptyList(),
    unknownFields: f_2 = okio.ByteString.EMPTY
) : r<ProductionReportForArea, Nothing>(ADAPTER, unknownFields) {
    /**
     * The stored list is whatever b_2.a returns for the argument under the label "sections".
     * equals, hashCode and toString read only this property.
     */
    val sections: List<ProductionReportSection> = b_2.a("sections", sections)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ProductionReportForArea) return false
        // A mismatch in a() returns false before the lists are compared.
        if (a() != other.a()) return false
        // List equality goes element by element in order, so the same sections in another order
        // are unequal.
        if (sections != other.sections) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode starts at 0 and acts as the cache.
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            // For example, if a().hashCode() is 5 and sections.hashCode() is 1, the result is
            // 5*37+1 = 186. Int overflow wraps silently.
            result = result * 37 + sections.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out, so an empty report prints as
        // PBProductionReportForAreaViewModel{}.
        if (sections.isNotEmpty()) result += """sections=$sections"""
        return result.joinToString(prefix = "PBProductionReportForAreaViewModel{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: w<ProductionReportForArea> = ProductionReportForAreaAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
                ProductionReportForArea::class, ag.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }

  /**
   * Every call throws, so a copy must be made through the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
