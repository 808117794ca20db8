/*
 * Converts ConfigMapLayerBodyReplacement to and from protobuf wire form as the
 * common.ConfigMapLayerBodyReplacement type from configmodel.proto. All six fields sit at tags 1
 * to 6, and each is skipped when empty in encodedSize and in both encoders alike. That keeps the
 * size computed equal to what is written. decode starts each field at empty, so an empty string
 * and a missing tag give the same decoded message.
 */
package no.callelor.common

import kotlin.reflect.KClass

class ConfigMapLayerBodyReplacementAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  kotlinClass: KClass<ConfigMapLayerBodyReplacement>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<ConfigMapLayerBodyReplacement>(
  fieldEncoding,
  kotlinClass,
  "type.googleapis.com/common.ConfigMapLayerBodyReplacement",
  syntax,
  null,
  "configmodel.proto"
) {
  /**
   * Starts from value.a().e() and adds a term only for each non-empty field; a value with just
   * search = "x" adds only the tag 4 term to that start.
   */
  override fun encodedSize(value: ConfigMapLayerBodyReplacement): Int {
    var size = value.a().e()
    if (value.collection != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.collection)
    if (value.contenttype != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.contenttype)
    if (value.replace != "") size += com.squareup.wire.ProtoAdapter.l_3.a(3, value.replace)
    if (value.search != "") size += com.squareup.wire.ProtoAdapter.l_3.a(4, value.search)
    if (value.urlcontains != "") size += com.squareup.wire.ProtoAdapter.l_3.a(5, value.urlcontains)
    if (value.urlnotcontains != "") size += com.squareup.wire.ProtoAdapter.l_3.a(6, value.urlnotcontains)
    return size
  }

  /**
   * Writes tags 1 to 6 in ascending order under the same empty checks as encodedSize, then hands
   * value.a() to writer.a after the last field.
   */
  override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigMapLayerBodyReplacement) {
    if (value.collection != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.collection)
    if (value.contenttype != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.contenttype)
    if (value.replace != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.replace)
    if (value.search != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 4, value.search)
    if (value.urlcontains != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 5, value.urlcontains)
    if (value.urlnotcontains != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 6, value.urlnotcontains)
    writer.a(value.a())
  }

  // Reverse writer: unknown fields first, then the fields from the last tag to the first.
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigMapLayerBodyReplacement) {
    // Steps mirror the forward encode in reverse; a new field must go at the mirrored spot here as
    // well as at its tag position in encode and encodedSize.
    writer.a(value.a())
    if (value.urlnotcontains != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 6, value.urlnotcontains)
    if (value.urlcontains != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 5, value.urlcontains)
    if (value.search != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 4, value.search)
    if (value.replace != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.replace)
    if (value.contenttype != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.contenttype)
    if (value.collection != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.collection)
  }

  /**
   * All six locals start empty, matching the encoders' skip rule, so decoding the bytes of a
   * message with all fields empty yields an equal message.
   */
  override fun decode(reader: com.squareup.wire.ProtoReader): ConfigMapLayerBodyReplacement {
    var collection: String = ""
    var contenttype: String = ""
    var replace: String = ""
    var search: String = ""
    var urlcontains: String = ""
    var urlnotcontains: String = ""
    // The token must be passed back to reader.a(token) after the loop ends, and the result of that
    // call becomes unknownFields.
    val token = reader.a()
    var tag: Int
    while (true) {
      tag = reader.b()
      // A tag that appears twice overwrites the earlier string, so the last occurrence wins; tag
      // -1 ends the loop.
      when (tag) {
        -1 -> break
        1 -> collection = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> contenttype = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        3 -> replace = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        4 -> search = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        5 -> urlcontains = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        6 -> urlnotcontains = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        // Unrecognized tags are kept as unknown fields
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return ConfigMapLayerBodyReplacement(
        collection = collection,
        contenttype = contenttype,
        replace = replace,
        search = search,
        urlcontains = urlcontains,
        urlnotcontains = urlnotcontains,
        unknownFields = unknownFields
    )
  }

  /**
   * Nothing is redacted; the same instance is returned.
   */
  override fun redact(value: ConfigMapLayerBodyReplacement): ConfigMapLayerBodyReplacement = value
}
