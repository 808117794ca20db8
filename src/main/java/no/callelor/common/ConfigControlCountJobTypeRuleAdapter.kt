/*
 * Converts ConfigControlCountJobTypeRule to and from the protobuf wire format, using tags 1 and 2
 * for the strings, 3 for each tier and 4 for scaling. encodedSize, both encode methods and decode
 * share one convention: an empty string or a null scaling is not written, and decode starts from
 * those same defaults. So leaving a field out and setting it to its default give the same field
 * values after decoding. Tiers and scaling are handed to their own types' ADAPTER. Changing a tag
 * or a default check means changing all four methods together.
 */
package no.callelor.common

import kotlin.reflect.KClass

internal class ConfigControlCountJobTypeRuleAdapter(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  type: KClass<ConfigControlCountJobTypeRule>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<ConfigControlCountJobTypeRule>(fieldEncoding, type, "type.googleapis.com/common.ConfigControlCountJobTypeRule", syntax, null, "configmodel.proto") {
  // Encoded size of the message, unknown fields included.
  override fun encodedSize(value: ConfigControlCountJobTypeRule): Int {
    var size = value.a().e()
    // Each guard here mirrors one in both encode methods; if they drift apart, the computed size
    // no longer matches the bytes written.
    if (value.collectionSuffix != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.collectionSuffix)
    if (value.subType != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.subType)
    size += ConfigControlCountRule.ADAPTER.h().a(3, value.tiers)
    if (value.scaling != null) size += ConfigControlCountScaling.ADAPTER.a(4, value.scaling)
    return size
  }

  // Writes the fields in tag order, then the unknown fields.
  override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigControlCountJobTypeRule) {
    if (value.collectionSuffix != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.collectionSuffix)
    if (value.subType != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.subType)
    ConfigControlCountRule.ADAPTER.h().a(writer, 3, value.tiers)
    if (value.scaling != null) ConfigControlCountScaling.ADAPTER.a(writer, 4, value.scaling)
    writer.a(value.a())
  }

  // Writes the unknown fields, then the fields in reverse tag order.
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigControlCountJobTypeRule) {
    writer.a(value.a())
    // The reverse writer fills its output from the end, so calling the fields from tag 4 down to
    // tag 1 gives the same byte order as the forward encode.
    if (value.scaling != null) ConfigControlCountScaling.ADAPTER.a(writer, 4, value.scaling)
    ConfigControlCountRule.ADAPTER.h().a(writer, 3, value.tiers)
    if (value.subType != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.subType)
    if (value.collectionSuffix != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.collectionSuffix)
  }

  // Reads the message, keeping fields with unknown tags.
  override fun decode(reader: com.squareup.wire.ProtoReader): ConfigControlCountJobTypeRule {
    var collectionSuffix: String = ""
    var subType: String = ""
    val tiers = mutableListOf<ConfigControlCountRule>()
    var scaling: ConfigControlCountScaling? = null
    val token = reader.a()
    while (true) {
      when (val tag = reader.b()) {
        // A repeated tag 1, 2 or 4 overwrites the earlier value, while each tag 3 appends, so two
        // tag 3 entries give a list of two tiers.
        1 -> collectionSuffix = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> subType = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        3 -> tiers.add(ConfigControlCountRule.ADAPTER.a(reader))
        4 -> scaling = ConfigControlCountScaling.ADAPTER.a(reader)
        -1 -> break
        else -> reader.a(tag)
      }
    }
    return ConfigControlCountJobTypeRule(
      collectionSuffix = collectionSuffix,
      subType = subType,
      tiers = tiers,
      scaling = scaling,
      unknownFields = reader.a(token)
    )
  }

  override fun redact(value: ConfigControlCountJobTypeRule): ConfigControlCountJobTypeRule = value
}
