package no.callelor.common

import kotlin.reflect.KClass

internal class ConfigAdminAdapter(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  type: KClass<ConfigAdmin>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<ConfigAdmin>(fieldEncoding, type, "type.googleapis.com/common.ConfigAdmin", syntax, null, "configmodel.proto") {
  // Encoded size of the message, unknown fields included.
  override fun encodedSize(value: ConfigAdmin): Int {
    var size = value.a().e()
    // Unlike the singular fields, there is no empty check here; the list call runs every time.
    size += com.squareup.wire.ProtoAdapter.l_3.h().a(1, value.superusers)
    return size
  }

  // Writes the fields in tag order, then the unknown fields.
  override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigAdmin) {
    com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 1, value.superusers)
    writer.a(value.a())
  }

  // Writes the unknown fields, then the fields in reverse tag order.
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigAdmin) {
    writer.a(value.a())
    // This is the same call as in the forward writer; keep both in step with the size method.
    com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 1, value.superusers)
  }

  // Reads the message, keeping fields with unknown tags.
  override fun decode(reader: com.squareup.wire.ProtoReader): ConfigAdmin {
    // Each tag 1 appends one entry, so the input order is kept and duplicates remain.
    val superusers = mutableListOf<String>()
    val token = reader.a()
    while (true) {
      when (val tag = reader.b()) {
        1 -> superusers.add(com.squareup.wire.ProtoAdapter.l_3.a(reader))
        -1 -> break
        else -> reader.a(tag)
      }
    }
    return ConfigAdmin(
      superusers = superusers,
      unknownFields = reader.a(token)
    )
  }

  override fun redact(value: ConfigAdmin): ConfigAdmin = value
}
