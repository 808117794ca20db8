/*
 * Converts ProductionReportForArea to and from protobuf wire bytes under the
 * PBProductionReportForAreaViewModel type URL. The size method and both encoders handle sections
 * as field 1, through the adapter that ProductionReportSection.ADAPTER.h() returns, and pass
 * value.a() to writer.a. Decoding reads tags until -1 and collects sections, sending any other tag
 * to reader.a(tag).
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f_2
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

class ProductionReportForAreaAdapter(
    fieldEncoding: f_2,
    kc: KClass<ProductionReportForArea>,
    syntax: ag
) : w<ProductionReportForArea>(fieldEncoding,
        kc,
        "type.googleapis.com/mobile.PBProductionReportForAreaViewModel",
        syntax, null, "mobile_viewmodels.proto") {
    override fun encodedSize(value: ProductionReportForArea): Int {
        // The total starts from value.a().e() and adds the sections' size. The sum must equal the
        // bytes that either encoder writes.
        var size = value.a().e()
        // There is no empty check here. The adapter from h() gets the whole list, whether or not
        // it is empty.
        size += ProductionReportSection.ADAPTER.h().a(1, value.sections)
        return size
    }

    override fun encode(writer: com.squareup.wire.ProtoWriter, value: ProductionReportForArea) {
        ProductionReportSection.ADAPTER.h().a(writer, 1, value.sections)
        writer.a(value.a())
    }

    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ProductionReportForArea) {
        // Calling writer.a first here mirrors calling it last in the forward encoder.
        writer.a(value.a())
        ProductionReportSection.ADAPTER.h().a(writer, 1, value.sections)
    }

    override fun decode(reader: com.squareup.wire.ProtoReader): ProductionReportForArea {
        val sections = mutableListOf<ProductionReportSection>()
        // The token is kept until the loop ends. It is then passed to reader.a(token), whose
        // result becomes unknownFields.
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
        // An input with no tag-1 entries decodes to a report with an empty sections list.
        return ProductionReportForArea(
                sections = sections,
                unknownFields = reader.a(token)
        )
    }

  /**
   * The input is returned unchanged, so no field is cleared.
   */
  override fun redact(value: ProductionReportForArea): ProductionReportForArea = value
}
