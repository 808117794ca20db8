/*
 * Converts ConfigControlCountRules to and from protobuf bytes, handing the nested messages on tags
 * 3 to 6 to the ADAPTER of each element type. Tags 1 and 2 and the optional scaling on tag 5 are
 * written only when not default, while the repeated tags 3, 4 and 6 write one entry per element
 * and nothing for an empty list. encodedSize must count exactly what the encode overloads write.
 */
package no.callelor.common

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ConfigControlCountRulesAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<ConfigControlCountRules>,
  syntax: Syntax
) : ProtoAdapter<ConfigControlCountRules>(
  fieldEncoding,
  type,
  "type.googleapis.com/common.ConfigControlCountRules",
  syntax,
  null,
  "configmodel.proto"
) {
  override fun encodedSize(`value`: ConfigControlCountRules): Int {
    var size = value.unknownFields.size
    // Double.equals treats -0.0 as different from 0.0, so a minArea of -0.0 is sized and written.
    if (!value.minArea.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(1, value.minArea)
    if (value.fixedCount != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.fixedCount)
    // Each list element becomes its own tag 3 record, so three job type rules add three tagged,
    // length-prefixed entries.
    size += ConfigControlCountJobTypeRule.ADAPTER.asRepeated().encodedSizeWithTag(3, value.jobTypeRules)
    size += ConfigControlCountRule.ADAPTER.asRepeated().encodedSizeWithTag(4, value.defaultTiers)
    if (value.defaultScaling != null) size +=
        ConfigControlCountScaling.ADAPTER.encodedSizeWithTag(5, value.defaultScaling)
    size += ConfigControlCountWaiveRule.ADAPTER.asRepeated().encodedSizeWithTag(6, value.waiveWhen)
    return size
  }

  override fun encode(writer: ProtoWriter, `value`: ConfigControlCountRules) {
    if (!value.minArea.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.minArea)
    if (value.fixedCount != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.fixedCount)
    ConfigControlCountJobTypeRule.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.jobTypeRules)
    ConfigControlCountRule.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.defaultTiers)
    if (value.defaultScaling != null)
        ConfigControlCountScaling.ADAPTER.encodeWithTag(writer, 5, value.defaultScaling)
    ConfigControlCountWaiveRule.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.waiveWhen)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, `value`: ConfigControlCountRules) {
    // ReverseProtoWriter fills its buffer from the end, so writing unknown fields first and tag 1
    // last gives the same byte order as the forward encode.
    writer.writeBytes(value.unknownFields)
    ConfigControlCountWaiveRule.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.waiveWhen)
    if (value.defaultScaling != null)
        ConfigControlCountScaling.ADAPTER.encodeWithTag(writer, 5, value.defaultScaling)
    ConfigControlCountRule.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.defaultTiers)
    ConfigControlCountJobTypeRule.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.jobTypeRules)
    if (value.fixedCount != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.fixedCount)
    if (!value.minArea.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.minArea)
  }

  override fun decode(reader: ProtoReader): ConfigControlCountRules {
    var minArea: Double = 0.0
    var fixedCount: Int = 0
    var defaultScaling: ConfigControlCountScaling? = null
    val jobTypeRules = mutableListOf<ConfigControlCountJobTypeRule>()
    val defaultTiers = mutableListOf<ConfigControlCountRule>()
    val waiveWhen = mutableListOf<ConfigControlCountWaiveRule>()
    // For tags 1, 2 and 5 a later occurrence replaces an earlier one, while tags 3, 4 and 6
    // append, so two tag 4 records give two default tiers.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> minArea = ProtoAdapter.DOUBLE.decode(reader)
        2 -> fixedCount = ProtoAdapter.INT32.decode(reader)
        3 -> jobTypeRules.add(ConfigControlCountJobTypeRule.ADAPTER.decode(reader))
        4 -> defaultTiers.add(ConfigControlCountRule.ADAPTER.decode(reader))
        5 -> defaultScaling = ConfigControlCountScaling.ADAPTER.decode(reader)
        6 -> waiveWhen.add(ConfigControlCountWaiveRule.ADAPTER.decode(reader))
        else -> reader.readUnknownField(tag)
      }
    }
    return ConfigControlCountRules(
      minArea, 
      fixedCount, 
      jobTypeRules, 
      defaultTiers, 
      defaultScaling, 
      waiveWhen,
      unknownFields
    )
  }

  /**
   * Returns the message unchanged; no field is cleared.
   */
  override fun redact(value: ConfigControlCountRules): ConfigControlCountRules = value
}
