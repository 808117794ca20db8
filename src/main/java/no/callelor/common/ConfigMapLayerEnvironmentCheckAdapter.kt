/*
 * Converts ConfigMapLayerEnvironmentCheck to and from protobuf bytes. A boolean sits on tag 1 and
 * a list of strings on tag 2. Unlike the other adapters here, the boolean is not skipped when
 * false. decode tells an absent tag 1 apart from one that was present by leaving enabled null.
 * Unknown tags are kept as bytes and written back after the known fields.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

internal class ConfigMapLayerEnvironmentCheckAdapter(
  fieldEncoding: FieldEncoding,
  kclass: KClass<ConfigMapLayerEnvironmentCheck>,
  syntax: Syntax
) : ProtoAdapter<ConfigMapLayerEnvironmentCheck>(
  fieldEncoding,
  kclass,
  "type.googleapis.com/common.ConfigMapLayerEnvironmentCheck",
  syntax,
  null,
  "configmodel.proto"
) {
  override fun encodedSize(value: ConfigMapLayerEnvironmentCheck): Int {
    var size = value.unknownFields.size
    // There is no default check here. A false enabled still costs 2 bytes, and Wire adds nothing
    // for a null value.
    size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.enabled)
    // Each string in excludedMatches becomes its own tag-2 record. An empty list adds 0.
    size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.excludedMatches)
    return size
  }

  override fun encode(writer: ProtoWriter, value: ConfigMapLayerEnvironmentCheck) {
    // A false value is still written. After a round trip, an explicit false therefore stays
    // distinct from a value that was never set.
    ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.excludedMatches)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: ConfigMapLayerEnvironmentCheck) {
    writer.writeBytes(value.unknownFields)
    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.excludedMatches)
    ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
  }

  override fun decode(reader: ProtoReader): ConfigMapLayerEnvironmentCheck {
    // Stays null unless tag 1 appears, so the message can tell "not sent" apart from false.
    var enabled: Boolean? = null
    val excludedMatches = mutableListOf<String>()
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> enabled = ProtoAdapter.BOOL.decode(reader)
        // Repeated tag-2 records append in wire order. For example, "a" then "b" decodes to ["a",
        // "b"].
        2 -> excludedMatches.add(ProtoAdapter.STRING.decode(reader))
        else -> reader.readUnknownField(tag)
      }
    }
    return ConfigMapLayerEnvironmentCheck(
      enabled = enabled,
      excludedMatches = excludedMatches,
      unknownFields = unknownFields
    )
  }

  override fun redact(value: ConfigMapLayerEnvironmentCheck): ConfigMapLayerEnvironmentCheck = value
}
