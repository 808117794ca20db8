/*
 * Serializes KeyFiguresDetail as protobuf field 1, the title, and field 2, a nested
 * MeasurementChart message. The title is omitted when empty and the chart when null, and decode
 * starts from those same values, so absence survives a round trip. Both encoders place the
 * value.a() bytes after the known fields in the output; the reverse encoder does this by emitting
 * them first.
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import no.callelor.common.view.PBLineChart as MeasurementChart
import kotlin.reflect.KClass

class KeyFiguresDetailAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<KeyFiguresDetail>,
  syntax: Syntax
) : ProtoAdapter<KeyFiguresDetail>(fieldEncoding, type, "type.googleapis.com/mobile.PBKeyFiguresDetailMeasurement", syntax, null, "mobile_viewmodels.proto") {
  override fun encodedSize(value: KeyFiguresDetail): Int {
    var size = value.a().e()
    if (value.title != "") size += STRING.encodedSizeWithTag(1, value.title)
    // Presence of the chart depends on null, not on content. A non-null chart with no set fields
    // is still written under tag 2 and decodes as a non-null chart.
    if (value.measurementChart != null) size += MeasurementChart.ADAPTER.encodedSizeWithTag(2, value.measurementChart)
    return size
  }

  override fun encode(writer: ProtoWriter, value: KeyFiguresDetail) {
    if (value.title != "") STRING.encodeWithTag(writer, 1, value.title)
    if (value.measurementChart != null) MeasurementChart.ADAPTER.encodeWithTag(writer, 2, value.measurementChart)
    writer.writeBytes(value.a())
  }

  override fun encode(writer: ReverseProtoWriter, value: KeyFiguresDetail) {
    writer.writeBytes(value.a())
    if (value.measurementChart != null) MeasurementChart.ADAPTER.encodeWithTag(writer, 2, value.measurementChart)
    if (value.title != "") STRING.encodeWithTag(writer, 1, value.title)
  }

  override fun decode(reader: ProtoReader): KeyFiguresDetail {
    var title = ""
    var measurementChart: MeasurementChart? = null
    val unknownFields = reader.a()
    var nextTag = reader.b()
    while (nextTag != -1) {
      when (nextTag) {
        1 -> title = STRING.decode(reader)
        // A second tag 2 replaces the chart decoded earlier instead of merging with it.
        2 -> measurementChart = MeasurementChart.ADAPTER.decode(reader)
        else -> reader.readUnknownField(nextTag)
      }
      nextTag = reader.b()
    }
    val unknownFields2 = reader.endMessageAndGetUnknownFields(unknownFields)
    return KeyFiguresDetail(
      title = title,
      measurementChart = measurementChart,
      unknownFields = unknownFields2
    )
  }

  override fun redact(value: KeyFiguresDetail): KeyFiguresDetail = value
}
