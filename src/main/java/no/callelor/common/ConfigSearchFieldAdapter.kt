/*
 * Converts ConfigSearchField to and from protobuf wire format, with its three string properties
 * alias, title and type on tags 1, 2 and 3. It follows the ConfigSearch adapter's pattern: a
 * property is counted and written only when it is not the default, encodedSize and both encoders
 * must share that test, and decode fills in defaults for tags that are absent.
 */
package no.callelor.common

import kotlin.reflect.KClass

class ConfigSearchFieldAdapter internal constructor(
  encoding: com.squareup.wire.FieldEncoding,
  type: KClass<ConfigSearchField>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<ConfigSearchField>(
  encoding, 
  type, 
  "type.googleapis.com/common.ConfigSearchField", 
  syntax, 
  null, 
  "configmodel.proto"
) {
  // Encoded size in bytes; empty strings are skipped.
  override fun encodedSize(value: ConfigSearchField): Int {
    // Example: with alias set and title and type at their defaults, the result is a().e() plus the
    // tag-1 term only.
    var size = value.a().e()
    if (value.alias != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.alias)
    if (value.title != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.title)
    if (value.type != "") size += com.squareup.wire.ProtoAdapter.l_3.a(3, value.type)
    return size
  }

  // Writes fields in tag order, then the unknown fields.
  override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigSearchField) {
    if (value.alias != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.alias)
    if (value.title != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.title)
    if (value.type != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.type)
    writer.a(value.a())
  }

  // Reverse writer: unknown fields first, then fields in descending tag order.
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigSearchField) {
    // Written first because the reverse writer builds output back to front; type, title and alias
    // follow in descending tag order so that the bytes read in ascending order.
    writer.a(value.a())
    if (value.type != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.type)
    if (value.title != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.title)
    if (value.alias != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.alias)
  }

  // Reads tags until -1; unrecognised tags are kept as unknown fields.
  override fun decode(reader: com.squareup.wire.ProtoReader): ConfigSearchField {
    var alias: String = ""
    var title: String = ""
    var type: String = ""
    // The token obtained here is returned to reader.a(token) after the loop, and the two calls
    // must stay paired.
    val token = reader.a()
    var nextTagVar = reader.b()
    while (nextTagVar != -1) {
      // Tags other than 1 to 3 go to reader.a(nextTagVar) and do not stop decoding.
      when (nextTagVar) {
        // A repeated tag overwrites the earlier value, so the last one read wins.
        1 -> alias = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> title = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        3 -> type = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        else -> reader.a(nextTagVar)
      }
      nextTagVar = reader.b()
    }
    val unknownFields = reader.a(token)
    return ConfigSearchField(
      alias = alias,
      title = title,
      type = type,
      unknownFields = unknownFields
    )
  }

  /**
   * Hands back the given instance unchanged.
   */
  override fun redact(value: ConfigSearchField): ConfigSearchField = value
}
