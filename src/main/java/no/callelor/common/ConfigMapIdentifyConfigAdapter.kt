/*
 * Converts ConfigMapIdentifyConfig to and from the protobuf wire format as its Wire ProtoAdapter,
 * mapping the fourteen string fields to tags 1 through 14. encodedSize, the forward encode and the
 * reverse encode all skip fields equal to the default empty string, and they must agree on which
 * fields are present for the sizes and bytes to line up. decode reads tags until the reader
 * returns -1 and collects the values in locals that start at the defaults. It then builds a fresh
 * message from those locals plus the result of reader.a(token). The adapter keeps no state of its
 * own; the message class creates one as its ADAPTER.
 */
package no.callelor.common

import kotlin.reflect.KClass

/**
 * Because the constructor is internal, instances are made inside this module. The fixed type URL
 * and the source file name configmodel.proto are passed to the base class.
 */
class ConfigMapIdentifyConfigAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  kotlinClass: KClass<ConfigMapIdentifyConfig>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<ConfigMapIdentifyConfig>(
  fieldEncoding,
  kotlinClass,
  "type.googleapis.com/common.ConfigMapIdentifyConfig",
  syntax,
  null,
  "configmodel.proto"
) {
  /**
   * Starts from value.a().e() and, for each non-empty field, adds l_3.a of its tag and string.
   * encode must write exactly these fields, or the reported size will not match the bytes written.
   */
  override fun encodedSize(value: ConfigMapIdentifyConfig): Int {
    var size = value.a().e()
    if (value.identifier != "") size += l_3.a(1, value.identifier)
    if (value.layerType != "") size += l_3.a(2, value.layerType)
    if (value.totalVolumeType != "") size += l_3.a(3, value.totalVolumeType)
    if (value.titleSourceTemplate != "") size += l_3.a(4, value.titleSourceTemplate)
    if (value.bonitetSourceField != "") size += l_3.a(5, value.bonitetSourceField)
    if (value.teigNrSourceField != "") size += l_3.a(6, value.teigNrSourceField)
    if (value.standNrSourceField != "") size += l_3.a(7, value.standNrSourceField)
    if (value.hogstklasseSourceField != "") size += l_3.a(8, value.hogstklasseSourceField)
    if (value.alderSourceField != "") size += l_3.a(9, value.alderSourceField)
    if (value.percGranSourceField != "") size += l_3.a(10, value.percGranSourceField)
    if (value.percFuruSourceField != "") size += l_3.a(11, value.percFuruSourceField)
    if (value.percLauvSourceField != "") size += l_3.a(12, value.percLauvSourceField)
    if (value.treslagSourceField != "") size += l_3.a(13, value.treslagSourceField)
    if (value.totalVolumeSourceField != "") size += l_3.a(14, value.totalVolumeSourceField)
    return size
  }

  /**
   * Writes fields in ascending tag order and ends with writer.a(value.a()). An empty field writes
   * nothing, so a message with every field empty produces only what that last call writes.
   */
  override fun encode(writer: com.squareup.wire.ProtoWriter, `value`: ConfigMapIdentifyConfig): Unit {
    if (value.identifier != "") l_3.a(writer, 1, value.identifier)
    if (value.layerType != "") l_3.a(writer, 2, value.layerType)
    if (value.totalVolumeType != "") l_3.a(writer, 3, value.totalVolumeType)
    if (value.titleSourceTemplate != "") l_3.a(writer, 4, value.titleSourceTemplate)
    if (value.bonitetSourceField != "") l_3.a(writer, 5, value.bonitetSourceField)
    if (value.teigNrSourceField != "") l_3.a(writer, 6, value.teigNrSourceField)
    if (value.standNrSourceField != "") l_3.a(writer, 7, value.standNrSourceField)
    if (value.hogstklasseSourceField != "") l_3.a(writer, 8, value.hogstklasseSourceField)
    if (value.alderSourceField != "") l_3.a(writer, 9, value.alderSourceField)
    if (value.percGranSourceField != "") l_3.a(writer, 10, value.percGranSourceField)
    if (value.percFuruSourceField != "") l_3.a(writer, 11, value.percFuruSourceField)
    if (value.percLauvSourceField != "") l_3.a(writer, 12, value.percLauvSourceField)
    if (value.treslagSourceField != "") l_3.a(writer, 13, value.treslagSourceField)
    if (value.totalVolumeSourceField != "") l_3.a(writer, 14, value.totalVolumeSourceField)
    writer.a(value.a())
  }

  /**
   * The reverse writer fills its output from back to front, so the forward steps appear here in
   * the opposite order: writer.a(value.a()) first, then tags 14 down to 1. The resulting bytes
   * match the forward order.
   */
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, `value`: ConfigMapIdentifyConfig): Unit {
    writer.a(value.a())
    if (value.totalVolumeSourceField != "") l_3.a(writer, 14, value.totalVolumeSourceField)
    if (value.treslagSourceField != "") l_3.a(writer, 13, value.treslagSourceField)
    if (value.percLauvSourceField != "") l_3.a(writer, 12, value.percLauvSourceField)
    if (value.percFuruSourceField != "") l_3.a(writer, 11, value.percFuruSourceField)
    if (value.percGranSourceField != "") l_3.a(writer, 10, value.percGranSourceField)
    if (value.alderSourceField != "") l_3.a(writer, 9, value.alderSourceField)
    if (value.hogstklasseSourceField != "") l_3.a(writer, 8, value.hogstklasseSourceField)
    if (value.standNrSourceField != "") l_3.a(writer, 7, value.standNrSourceField)
    if (value.teigNrSourceField != "") l_3.a(writer, 6, value.teigNrSourceField)
    if (value.bonitetSourceField != "") l_3.a(writer, 5, value.bonitetSourceField)
    if (value.titleSourceTemplate != "") l_3.a(writer, 4, value.titleSourceTemplate)
    if (value.totalVolumeType != "") l_3.a(writer, 3, value.totalVolumeType)
    if (value.layerType != "") l_3.a(writer, 2, value.layerType)
    if (value.identifier != "") l_3.a(writer, 1, value.identifier)
  }
  override fun decode(reader: com.squareup.wire.ProtoReader): ConfigMapIdentifyConfig {
    var identifier: String = ""
    var layerType: String = ""
    var totalVolumeType: String = ""
    var titleSourceTemplate: String = ""
    var bonitetSourceField: String = ""
    var teigNrSourceField: String = ""
    var standNrSourceField: String = ""
    var hogstklasseSourceField: String = ""
    var alderSourceField: String = ""
    var percGranSourceField: String = ""
    var percFuruSourceField: String = ""
    var percLauvSourceField: String = ""
    var treslagSourceField: String = ""
    var totalVolumeSourceField: String = ""
    // The token must be taken before the loop and handed back to reader.a only after the loop
    // ends; that result becomes unknownFields of the new message.
    val token = reader.a()
    while (true) {
      // Each pass reads one tag, and the loop exits only on -1. Any tag outside 1 to 14 goes to
      // reader.a(tag), and the loop continues.
      val tag = reader.b()
      when (tag) {
        -1 -> break
        // A tag seen twice overwrites the earlier value, so the last occurrence wins; a tag never
        // seen leaves its field at the default.
        1 -> identifier = l_3.a(reader)
        2 -> layerType = l_3.a(reader)
        3 -> totalVolumeType = l_3.a(reader)
        4 -> titleSourceTemplate = l_3.a(reader)
        5 -> bonitetSourceField = l_3.a(reader)
        6 -> teigNrSourceField = l_3.a(reader)
        7 -> standNrSourceField = l_3.a(reader)
        8 -> hogstklasseSourceField = l_3.a(reader)
        9 -> alderSourceField = l_3.a(reader)
        10 -> percGranSourceField = l_3.a(reader)
        11 -> percFuruSourceField = l_3.a(reader)
        12 -> percLauvSourceField = l_3.a(reader)
        13 -> treslagSourceField = l_3.a(reader)
        14 -> totalVolumeSourceField = l_3.a(reader)
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    // Every call returns a new instance, and each argument is passed explicitly, so the
    // constructor's defaults are not relied on.
    return ConfigMapIdentifyConfig(
      identifier = identifier,
      layerType = layerType,
      totalVolumeType = totalVolumeType,
      titleSourceTemplate = titleSourceTemplate,
      bonitetSourceField = bonitetSourceField,
      teigNrSourceField = teigNrSourceField,
      standNrSourceField = standNrSourceField,
      hogstklasseSourceField = hogstklasseSourceField,
      alderSourceField = alderSourceField,
      percGranSourceField = percGranSourceField,
      percFuruSourceField = percFuruSourceField,
      percLauvSourceField = percLauvSourceField,
      treslagSourceField = treslagSourceField,
      totalVolumeSourceField = totalVolumeSourceField,
      unknownFields = unknownFields
    )
  }

  /**
   * Returns the same instance unchanged, so redaction keeps every field as it is.
   */
  override fun redact(value: ConfigMapIdentifyConfig): ConfigMapIdentifyConfig = value
}
