/*
 * Converts ConfigDoneWorkReportSectionSum to and from proto3 bytes. Field numbers 1 to 6 map to
 * TitleNO, TitleEN, factorField1, factorField2, sumInTotalTable and averageInTotalTable.
 * encodedSize and both encode methods use the same skip rule, leaving out any string equal to ""
 * and any flag equal to false, so all three must be changed together. decode runs the other way
 * and starts every field at that same default.
 */
package no.callelor.common

import kotlin.reflect.KClass

class ConfigDoneWorkReportSectionSumAdapter(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  kotlinClass: KClass<ConfigDoneWorkReportSectionSum>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<ConfigDoneWorkReportSectionSum>(fieldEncoding, kotlinClass, "type.googleapis.com/common.ConfigDoneWorkReportSectionSum", syntax, null, "configmodel.proto") {
  // Encoded size
  override fun encodedSize(value: ConfigDoneWorkReportSectionSum): Int {
    // Starts from value.a().e() and adds one term per non-default field. A message with only
    // TitleNO set adds just the tag-1 string term.
    var size = value.a().e()
    if (value.TitleNO != "") size += com.squareup.wire.ProtoAdapter.l.a(1, value.TitleNO)
    if (value.TitleEN != "") size += com.squareup.wire.ProtoAdapter.l.a(2, value.TitleEN)
    if (value.factorField1 != "") size += com.squareup.wire.ProtoAdapter.l.a(3, value.factorField1)
    if (value.factorField2 != "") size += com.squareup.wire.ProtoAdapter.l.a(4, value.factorField2)
    if (value.sumInTotalTable != false) size += com.squareup.wire.ProtoAdapter.b.a(5, value.sumInTotalTable)
    if (value.averageInTotalTable != false) size += com.squareup.wire.ProtoAdapter.b.a(6, value.averageInTotalTable)
    return size
  }

  // Encode forwards
  override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigDoneWorkReportSectionSum) {
    if (value.TitleNO != "") com.squareup.wire.ProtoAdapter.l.a(writer, 1, value.TitleNO)
    if (value.TitleEN != "") com.squareup.wire.ProtoAdapter.l.a(writer, 2, value.TitleEN)
    if (value.factorField1 != "") com.squareup.wire.ProtoAdapter.l.a(writer, 3, value.factorField1)
    if (value.factorField2 != "") com.squareup.wire.ProtoAdapter.l.a(writer, 4, value.factorField2)
    if (value.sumInTotalTable != false) com.squareup.wire.ProtoAdapter.b.a(writer, 5, value.sumInTotalTable)
    if (value.averageInTotalTable != false) com.squareup.wire.ProtoAdapter.b.a(writer, 6, value.averageInTotalTable)
    writer.a(value.a())
  }

  // Encode in reverse field order
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigDoneWorkReportSectionSum) {
    // Mirrors the forward encode step for step, in reverse: writer.a(value.a()) comes first, then
    // fields 6 down to 1.
    writer.a(value.a())
    if (value.averageInTotalTable != false) com.squareup.wire.ProtoAdapter.b.a(writer, 6, value.averageInTotalTable)
    if (value.sumInTotalTable != false) com.squareup.wire.ProtoAdapter.b.a(writer, 5, value.sumInTotalTable)
    if (value.factorField2 != "") com.squareup.wire.ProtoAdapter.l.a(writer, 4, value.factorField2)
    if (value.factorField1 != "") com.squareup.wire.ProtoAdapter.l.a(writer, 3, value.factorField1)
    if (value.TitleEN != "") com.squareup.wire.ProtoAdapter.l.a(writer, 2, value.TitleEN)
    if (value.TitleNO != "") com.squareup.wire.ProtoAdapter.l.a(writer, 1, value.TitleNO)
  }

  // Decode
  override fun decode(reader: com.squareup.wire.ProtoReader): ConfigDoneWorkReportSectionSum {
    var TitleNO = ""
    var TitleEN = ""
    var factorField1 = ""
    var factorField2 = ""
    var sumInTotalTable = false
    var averageInTotalTable = false
    // The token from reader.a() is kept and passed to reader.a(token) after the loop ends on tag
    // -1, so those two calls bracket the whole field loop.
    val token = reader.a()
    while (true) {
      // A tag seen twice overwrites the earlier value: if tag 1 is read as "x" and then "y",
      // TitleNO ends as "y". Fields missing from the input keep their initial "" or false, and any
      // other tag goes to reader.a(tag) before the next tag is read.
      when (val tag = reader.b()) {
        -1 -> break
        1 -> TitleNO = com.squareup.wire.ProtoAdapter.l.a(reader)
        2 -> TitleEN = com.squareup.wire.ProtoAdapter.l.a(reader)
        3 -> factorField1 = com.squareup.wire.ProtoAdapter.l.a(reader)
        4 -> factorField2 = com.squareup.wire.ProtoAdapter.l.a(reader)
        5 -> sumInTotalTable = com.squareup.wire.ProtoAdapter.b.a(reader)
        6 -> averageInTotalTable = com.squareup.wire.ProtoAdapter.b.a(reader)
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return ConfigDoneWorkReportSectionSum(
        TitleNO = TitleNO,
        TitleEN = TitleEN,
        factorField1 = factorField1,
        factorField2 = factorField2,
        sumInTotalTable = sumInTotalTable,
        averageInTotalTable = averageInTotalTable,
        unknownFields = unknownFields
    )
  }

  /**
   * Returns the same instance, so redaction clears or changes no field.
   */
  override fun redact(value: ConfigDoneWorkReportSectionSum): ConfigDoneWorkReportSectionSum = value
}
