package no.callelor.feltlogger.viewmodels

import com.c.a.ag
import com.c.a.f_2
import com.c.a.w
import kotlin.reflect.KClass

class ProductionReportForAreaAdapter(
    fieldEncoding: f_2,
    kc: KClass<ProductionReportForArea>,
    syntax: ag
) : w<ProductionReportForArea>(fieldEncoding,
        kc,
        "type.googleapis.com/mobile.PBProductionReportForAreaViewModel",
        syntax, null, "mobile_viewmodels.proto") {
    override fun a(value: ProductionReportForArea): Int {
        var size = value.a().e()
        // There is no empty check here. The adapter from h() gets the whole list, whether or not
        // it is empty.
        size += ProductionReportSection.ADAPTER.h().a(1, value.sections)
        return size
    }

    override fun a(writer: com.c.a.ab, value: ProductionReportForArea) {
        ProductionReportSection.ADAPTER.h().a(writer, 1, value.sections)
        writer.a(value.a())
    }

    override fun a(writer: com.c.a.ae, value: ProductionReportForArea) {
        writer.a(value.a())
        ProductionReportSection.ADAPTER.h().a(writer, 1, value.sections)
    }

    override fun a(reader: com.c.a.V): ProductionReportForArea {
        val sections = mutableListOf<ProductionReportSection>()
        val token = reader.a()
        while (true) {
            val tag = reader.b()
            when (tag) {
                -1 -> break
                // Each tag-1 entry appends one section, so the list keeps the order of the wire.
                1 -> sections.add(ProductionReportSection.ADAPTER.a(reader))
                else -> reader.a(tag)
            }
        }
        return ProductionReportForArea(
                sections = sections,
                unknownFields = reader.a(token)
        )
    }
}
