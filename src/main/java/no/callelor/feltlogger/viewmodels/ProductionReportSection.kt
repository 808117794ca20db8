/*
 * Proto3 message for one report section: a title, an expanded flag, repeated Info and VolumeLegend
 * entries, and an optional DataTable of assortments, plus unknownFields held by the Wire Message
 * base. ProductionReportSectionAdapter in ADAPTER does all encoding and decoding. newBuilder
 * always throws, so instances come only from the constructor or from decode. equals and hashCode
 * both cover every field, and the hash is cached in the base class once it is nonzero.
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
import no.callelor.common.WireInternal as b_2
import com.squareup.wire.Syntax as ag
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w
import okio.ByteString as f_2
import no.callelor.common.proto.DataTable
import no.callelor.common.proto.Info
import no.callelor.common.proto.VolumeLegend

class ProductionReportSection(
    val title: String = "",
    val expanded: Boolean = false,
    info: List<Info> = emptyList(),
    val assortments: DataTable? = null,
    legend: List<VolumeLegend> = emptyList(),
    unknownFields: f_2 = okio.ByteString.EMPTY
) : r<ProductionReportSection, Nothing>(ADAPTER, unknownFields) {
    /**
     * The property holds the result of b_2.a, given the field name and the list, not the
     * constructor argument itself.
     */
    val info: List<Info> = b_2.a("info", info)

    val legend: List<VolumeLegend> = b_2.a("legend", legend)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ProductionReportSection) return false
        if (a() != other.a()) return false
        if (title != other.title) return false
        if (expanded != other.expanded) return false
        if (info != other.info) return false
        // assortments may be null, and two sections with no table count as equal on this field.
        if (assortments != other.assortments) return false
        if (legend != other.legend) return false
        return true
    }

    override fun hashCode(): Int {
        // A stored value of 0 means the hash is not yet computed, so a hash that really is 0 is
        // recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + title.hashCode()
            result = result * 37 + expanded.hashCode()
            result = result * 37 + info.hashCode()
            // A null table adds 0, so the hash still changes by the multiply by 37 at this step.
            result = result * 37 + (assortments?.hashCode() ?: 0)
            result = result * 37 + legend.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * title and expanded are always printed, while empty lists and a null table are left out, so a
     * default section shows only those two entries.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """title=${b_2.a(title)}"""
        result += """expanded=$expanded"""
        if (info.isNotEmpty()) result += """info=$info"""
        if (assortments != null) result += """assortments=$assortments"""
        if (legend.isNotEmpty()) result += """legend=$legend"""
        return result.joinToString(prefix = "PBProductionReportSection{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: w<ProductionReportSection> = ProductionReportSectionAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
                ProductionReportSection::class, ag.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }

  /**
   * The return type is Nothing, so calling this always throws UnsupportedOperationException.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
