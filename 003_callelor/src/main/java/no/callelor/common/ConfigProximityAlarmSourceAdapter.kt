/*
 * Converts ConfigProximityAlarmSource messages to and from protobuf wire form, with type and id as
 * strings on tags 1 and 2 and whereFilterAnyOf as repeated ConfigProximityAlarmFilter messages on
 * tag 3. encodedSize and both encode methods skip empty strings under the same tests, so the
 * computed size matches the bytes written.
 */
package no.callelor.common

import kotlin.reflect.KClass

class ConfigProximityAlarmSourceAdapter(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  type: KClass<ConfigProximityAlarmSource>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<ConfigProximityAlarmSource>(
  fieldEncoding, type, "type.googleapis.com/common.ConfigProximityAlarmSource", syntax, null,
    "configmodel.proto") {
  override fun encodedSize(value: ConfigProximityAlarmSource): Int {
    var size = value.a().e()
    if (value.type != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.type)
    if (value.id != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.id)
    // The list gets no emptiness check; it is passed whole to the adapter returned by h().
    size += ConfigProximityAlarmFilter.ADAPTER.h().a(3, value.whereFilterAnyOf)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigProximityAlarmSource) {
    if (value.type != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.type)
    if (value.id != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.id)
    ConfigProximityAlarmFilter.ADAPTER.h().a(writer, 3, value.whereFilterAnyOf)
    writer.a(value.a())
  }

  // Reverse writer: fields are written from the highest tag down.
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigProximityAlarmSource) {
    // Comes first here because the reverse writer lays bytes out back to front, so it still ends
    // up after the fields, as in the forward encode.
    writer.a(value.a())
    ConfigProximityAlarmFilter.ADAPTER.h().a(writer, 3, value.whereFilterAnyOf)
    if (value.id != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.id)
    if (value.type != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.type)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): ConfigProximityAlarmSource {
    var type: String = ""
    var id: String = ""
    val whereFilterAnyOf = mutableListOf<ConfigProximityAlarmFilter>()
    val unknownFields = reader.a()
    while (true) {
      when (val tag = reader.b()) {
        -1 -> break
        // A repeated tag 1 or 2 overwrites, so the last value read wins.
        1 -> type = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> id = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        // Each tag 3 appends one filter, so wire order and duplicates are kept.
        3 -> whereFilterAnyOf.add(ConfigProximityAlarmFilter.ADAPTER.a(reader))
        else -> reader.a(tag)
      }
    }
    return ConfigProximityAlarmSource(
        type = type,
        id = id,
        whereFilterAnyOf = whereFilterAnyOf,
        unknownFields = reader.a(unknownFields)
    )
  }

  /**
   * Returns the same instance; nothing is removed.
   */
  override fun redact(value: ConfigProximityAlarmSource): ConfigProximityAlarmSource = value
}
