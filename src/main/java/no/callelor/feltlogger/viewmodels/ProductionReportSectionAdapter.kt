/*
 * Wire ProtoAdapter for ProductionReportSection, registered under
 * type.googleapis.com/mobile.PBProductionReportSection from mobile_viewmodels.proto. Scalars are
 * written only when they differ from the default, meaning a non-empty title or a true expanded
 * flag. The table is written only when it is non-null, while the info and legend lists always go
 * through their element adapters' h() form at tags 3 and 5. encodedSize and both encode methods
 * must agree field by field, and the reverse encode takes the same steps backwards. decode
 * collects repeated entries in input order and keeps the last value for singular tags.
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f_2
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass
import no.callelor.common.proto.DataTable
import no.callelor.common.proto.Info
import no.callelor.common.proto.VolumeLegend

class ProductionReportSectionAdapter(
    fieldEncoding: f_2,
    kc: KClass<ProductionReportSection>,
    syntax: ag
) : w<ProductionReportSection>(fieldEncoding,
        kc,
        "type.googleapis.com/mobile.PBProductionReportSection",
        syntax, null, "mobile_viewmodels.proto") {
    override fun encodedSize(value: ProductionReportSection): Int {
        var size = value.a().e()
        if (value.title != "") size += w.l.a(1, value.title)
        // expanded=false is the proto3 default and adds nothing, while true counts tag 2 and its
        // value.
        if (value.expanded != false) size += w.b.a(2, value.expanded)
        size += Info.ADAPTER.h().a(3, value.info)
        // The check is for null, not emptiness, so a present but empty DataTable is still counted
        // and written.
        if (value.assortments != null) size += DataTable.ADAPTER.a(4, value.assortments)
        size += VolumeLegend.ADAPTER.h().a(5, value.legend)
        return size
    }

    override fun encode(writer: com.squareup.wire.ProtoWriter, value: ProductionReportSection) {
        if (value.title != "") w.l.a(writer, 1, value.title)
        if (value.expanded != false) w.b.a(writer, 2, value.expanded)
        Info.ADAPTER.h().a(writer, 3, value.info)
        if (value.assortments != null) DataTable.ADAPTER.a(writer, 4, value.assortments)
        VolumeLegend.ADAPTER.h().a(writer, 5, value.legend)
        writer.a(value.a())
    }

    // The reverse writer takes the fields in reverse order.
    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ProductionReportSection) {
        // It is written first so that, after reversal, it lands last, as in the forward encode.
        writer.a(value.a())
        VolumeLegend.ADAPTER.h().a(writer, 5, value.legend)
        if (value.assortments != null) DataTable.ADAPTER.a(writer, 4, value.assortments)
        Info.ADAPTER.h().a(writer, 3, value.info)
        if (value.expanded != false) w.b.a(writer, 2, value.expanded)
        if (value.title != "") w.l.a(writer, 1, value.title)
    }

    override fun decode(reader: com.squareup.wire.ProtoReader): ProductionReportSection {
        var title: String = ""
        var expanded: Boolean = false
        val info = mutableListOf<Info>()
        var assortments: DataTable? = null
        val legend = mutableListOf<VolumeLegend>()
        val token = reader.a()
        while (true) {
            val tag = reader.b()
            when (tag) {
                -1 -> break
                1 -> title = w.l.a(reader)
                2 -> expanded = w.b.a(reader)
                // Each tag 3 record adds one Info, so three such records give a list of three in
                // arrival order.
                3 -> info.add(Info.ADAPTER.a(reader))
                // A repeated tag 4 replaces the table, so only the last DataTable read is kept.
                4 -> assortments = DataTable.ADAPTER.a(reader)
                5 -> legend.add(VolumeLegend.ADAPTER.a(reader))
                else -> reader.a(tag)
            }
        }
        // The mutable lists built above are handed to the constructor, and the properties hold
        // what b_2.a returns for them.
        return ProductionReportSection(
                title = title,
                expanded = expanded,
                info = info,
                assortments = assortments,
                legend = legend,
                unknownFields = reader.a(token)
        )
    }

  /**
   * Redaction returns the same instance, and nested Info, DataTable and VolumeLegend values are
   * not passed through their adapters.
   */
  override fun redact(value: ProductionReportSection): ProductionReportSection = value
}
