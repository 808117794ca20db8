/*
 * Converts ConfigDefaultOrderAdditionalFields to and from the proto3 wire format through Wire. It
 * handles three string fields: production as tag 1, terrainTrackDamageResponsible as tag 2 and
 * terrainTrackDamageBilling as tag 3. Sizing and both encoders skip empty strings, which is the
 * proto3 default, so such a field is never written and decodes back to "". One encoder serves the
 * forward writer and one the reverse writer, and decode rebuilds the message, keeping unread data
 * as unknownFields.
 */
package no.callelor.common

import kotlin.reflect.KClass

/**
 * The super call passes a type URL naming common.ConfigDefaultOrderAdditionalFields, a null
 * identity value and the source file name configmodel.proto.
 */
class ConfigDefaultOrderAdditionalFieldsAdapter(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  kclass: KClass<ConfigDefaultOrderAdditionalFields>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<ConfigDefaultOrderAdditionalFields>(
  fieldEncoding,
  kclass,
  "type.googleapis.com/common.ConfigDefaultOrderAdditionalFields",
  syntax,
  null,
  "configmodel.proto"
) {
  /**
   * Must apply exactly the same emptiness checks and tags as encode. If one changes without the
   * other, the computed size no longer matches the bytes actually written.
   */
  override fun encodedSize(value: ConfigDefaultOrderAdditionalFields): Int {
    var size = value.a().e()
    if (value.production != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.production)
    if (value.terrainTrackDamageBilling != "") size += com.squareup.wire.ProtoAdapter.l_3.a(3, value.terrainTrackDamageBilling)
    if (value.terrainTrackDamageResponsible != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.terrainTrackDamageResponsible)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigDefaultOrderAdditionalFields) {
    if (value.production != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.production)
    if (value.terrainTrackDamageBilling != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.terrainTrackDamageBilling)
    if (value.terrainTrackDamageResponsible != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.terrainTrackDamageResponsible)
    writer.a(value.a())
  }

  // The reverse writer takes the unknown fields first and the known fields in reverse order.
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigDefaultOrderAdditionalFields) {
    writer.a(value.a())
    if (value.terrainTrackDamageResponsible != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.terrainTrackDamageResponsible)
    if (value.terrainTrackDamageBilling != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.terrainTrackDamageBilling)
    if (value.production != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.production)
  }

  /**
   * Each variable starts at "" so that an absent tag yields the proto3 default. A tag that appears
   * twice overwrites the earlier value, so the last one wins. The token taken before the loop is
   * handed back when the unknownFields are collected.
   */
  override fun decode(reader: com.squareup.wire.ProtoReader): ConfigDefaultOrderAdditionalFields {
    var production: kotlin.String = ""
    var terrainTrackDamageBilling: kotlin.String = ""
    var terrainTrackDamageResponsible: kotlin.String = ""
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      when (tag) {
        -1 -> break
        1 -> production = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        3 -> terrainTrackDamageBilling = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> terrainTrackDamageResponsible = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        else -> reader.a(tag)
      }
    }
    return ConfigDefaultOrderAdditionalFields(
      production = production,
      terrainTrackDamageBilling = terrainTrackDamageBilling,
      terrainTrackDamageResponsible = terrainTrackDamageResponsible,
      unknownFields = reader.a(token)
    )
  }

  /**
   * Returns the same instance unchanged, so redaction clears none of the three strings.
   */
  override fun redact(value: ConfigDefaultOrderAdditionalFields): ConfigDefaultOrderAdditionalFields = value
}
