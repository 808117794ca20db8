/*
 * Describes how Wire turns a ConfigDoneWorkReportConfig into protobuf bytes and back, under proto3
 * rules. encodedSize and both encode overloads apply the same skip rules: an empty string or a
 * false flag is left out, and each list writes one tagged record per element. The ProtoWriter
 * overload walks the tags 1 to 10 forward. The ReverseProtoWriter overload makes the same calls in
 * reverse order. decode starts every field at its default, fills fields from whatever tags appear,
 * and keeps bytes for any tag it does not know, so they are written back out later.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

internal class ConfigDoneWorkReportConfigAdapter(
  fieldEncoding: FieldEncoding,
  kclass: KClass<ConfigDoneWorkReportConfig>,
  syntax: Syntax
) : ProtoAdapter<ConfigDoneWorkReportConfig>(
  fieldEncoding,
  kclass,
  "type.googleapis.com/common.ConfigDoneWorkReportConfig",
  syntax,
  null,
  "configmodel.proto"
) {
  /**
   * Must add up exactly what encode writes, using the same conditions, since Wire sizes
   * length-delimited parents with this value.
   */
  override fun encodedSize(value: ConfigDoneWorkReportConfig): Int {
    // Starts with the size of the kept unknown bytes, because both encode overloads copy them out
    // verbatim.
    var size = value.unknownFields.size
    // A proto3 string equal to "" costs nothing. A non-empty one costs tag, length and data: "ab"
    // on tag 1 is 1 tag byte, 1 length byte and 2 data bytes, so 4 bytes.
    if (value.reportTitleNo != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
        value.reportTitleNo)
    if (value.reportTitleEn != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
        value.reportTitleEn)
    // A true flag costs 2 bytes, one tag byte and one varint byte. A false flag is skipped like an
    // empty string.
    if (value.includeSlope != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3,
        value.includeSlope)
    if (value.sectionTitleKeyNO != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
        value.sectionTitleKeyNO)
    if (value.sectionTitleKeyEN != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
        value.sectionTitleKeyEN)
    if (value.sectionTitleField != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6,
        value.sectionTitleField)
    // Each nested message gets its own tag-7 record with a length prefix. An empty list adds 0.
    size += no.callelor.common.ConfigDoneWorkReportSectionSum.ADAPTER.asRepeated().encodedSizeWithTag(7,
        value.sectionSums)
    size += no.callelor.common.ConfigDoneWorkReportField.ADAPTER.asRepeated().encodedSizeWithTag(8,
        value.fields)
    size += no.callelor.common.ConfigDoneWorkSumField.ADAPTER.asRepeated().encodedSizeWithTag(9,
        value.reportSumFields)
    if (value.templateURL != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.templateURL)
    return size
  }

  /**
   * Writes known fields in ascending tag order and then the kept unknown bytes. That byte layout
   * must match encodedSize.
   */
  override fun encode(writer: ProtoWriter, value: ConfigDoneWorkReportConfig) {
    if (value.reportTitleNo != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.reportTitleNo)
    if (value.reportTitleEn != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reportTitleEn)
    if (value.includeSlope != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.includeSlope)
    if (value.sectionTitleKeyNO != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
        value.sectionTitleKeyNO)
    if (value.sectionTitleKeyEN != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
        value.sectionTitleKeyEN)
    if (value.sectionTitleField != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
        value.sectionTitleField)
    no.callelor.common.ConfigDoneWorkReportSectionSum.ADAPTER.asRepeated().encodeWithTag(writer, 7,
        value.sectionSums)
    no.callelor.common.ConfigDoneWorkReportField.ADAPTER.asRepeated().encodeWithTag(writer, 8,
        value.fields)
    no.callelor.common.ConfigDoneWorkSumField.ADAPTER.asRepeated().encodeWithTag(writer, 9,
        value.reportSumFields)
    if (value.templateURL != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.templateURL)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer fills its buffer from the end. Emitting unknown bytes first and tags from
   * 10 down to 1 therefore gives the same byte order as the forward overload.
   */
  override fun encode(writer: ReverseProtoWriter, value: ConfigDoneWorkReportConfig) {
    writer.writeBytes(value.unknownFields)
    if (value.templateURL != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.templateURL)
    no.callelor.common.ConfigDoneWorkSumField.ADAPTER.asRepeated().encodeWithTag(writer, 9,
        value.reportSumFields)
    no.callelor.common.ConfigDoneWorkReportField.ADAPTER.asRepeated().encodeWithTag(writer, 8,
        value.fields)
    no.callelor.common.ConfigDoneWorkReportSectionSum.ADAPTER.asRepeated().encodeWithTag(writer, 7,
        value.sectionSums)
    if (value.sectionTitleField != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
        value.sectionTitleField)
    if (value.sectionTitleKeyEN != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
        value.sectionTitleKeyEN)
    if (value.sectionTitleKeyNO != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
        value.sectionTitleKeyNO)
    if (value.includeSlope != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.includeSlope)
    if (value.reportTitleEn != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reportTitleEn)
    if (value.reportTitleNo != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.reportTitleNo)
  }

  /**
   * Fields whose tags never appear keep the proto3 defaults set here: "", false and empty lists.
   */
  override fun decode(reader: ProtoReader): ConfigDoneWorkReportConfig {
    var reportTitleNo: String = ""
    var reportTitleEn: String = ""
    var includeSlope: Boolean = false
    var sectionTitleKeyNO: String = ""
    var sectionTitleKeyEN: String = ""
    var sectionTitleField: String = ""
    val sectionSums = mutableListOf<no.callelor.common.ConfigDoneWorkReportSectionSum>()
    val fields = mutableListOf<no.callelor.common.ConfigDoneWorkReportField>()
    val reportSumFields = mutableListOf<no.callelor.common.ConfigDoneWorkSumField>()
    var templateURL: String = ""
    // forEachTag reads tags until the message ends. It returns the bytes collected by
    // readUnknownField, so fields from a newer schema survive a round trip.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        // If a scalar tag appears more than once, the last value read wins.
        1 -> reportTitleNo = ProtoAdapter.STRING.decode(reader)
        2 -> reportTitleEn = ProtoAdapter.STRING.decode(reader)
        3 -> includeSlope = ProtoAdapter.BOOL.decode(reader)
        4 -> sectionTitleKeyNO = ProtoAdapter.STRING.decode(reader)
        5 -> sectionTitleKeyEN = ProtoAdapter.STRING.decode(reader)
        6 -> sectionTitleField = ProtoAdapter.STRING.decode(reader)
        // Repeated tags append, so list order follows the order of the bytes on the wire.
        7 -> sectionSums.add(no.callelor.common.ConfigDoneWorkReportSectionSum.ADAPTER.decode(reader))
        8 -> fields.add(no.callelor.common.ConfigDoneWorkReportField.ADAPTER.decode(reader))
        9 -> reportSumFields.add(no.callelor.common.ConfigDoneWorkSumField.ADAPTER.decode(reader))
        10 -> templateURL = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return ConfigDoneWorkReportConfig(
      reportTitleNo = reportTitleNo,
      reportTitleEn = reportTitleEn,
      includeSlope = includeSlope,
      sectionTitleKeyNO = sectionTitleKeyNO,
      sectionTitleKeyEN = sectionTitleKeyEN,
      sectionTitleField = sectionTitleField,
      sectionSums = sectionSums,
      fields = fields,
      reportSumFields = reportSumFields,
      templateURL = templateURL,
      unknownFields = unknownFields
    )
  }

  /**
   * No field is marked for redaction, so the same instance is returned unchanged.
   */
  override fun redact(value: ConfigDoneWorkReportConfig): ConfigDoneWorkReportConfig = value
}
