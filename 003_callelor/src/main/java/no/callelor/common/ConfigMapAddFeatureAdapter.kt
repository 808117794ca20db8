/*
 * Converts ConfigMapAddFeature to and from proto3 bytes for the Wire runtime and is the object
 * stored in ConfigMapAddFeature.ADAPTER. encodedSize, the forward encode and the reverse encode
 * apply the same rule: a string equal to "" is skipped and both lists are handed over unchanged. A
 * change to one of the three must be made in all of them, or the computed size will not match the
 * bytes written. decode rebuilds the message through its constructor.
 */
package no.callelor.common

import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

internal class ConfigMapAddFeatureAdapter(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  kotlinClass: KClass<ConfigMapAddFeature>,
  syntax: com.squareup.wire.Syntax
) : w<ConfigMapAddFeature>(
  fieldEncoding,
  kotlinClass,
  "type.googleapis.com/common.ConfigMapAddFeature",
  syntax,
  null,
  "configmodel.proto"
) {
  override fun encodedSize(value: ConfigMapAddFeature): Int {
    var result = value.a().e()
    if (value.collection != "") result += l_3.a(1, value.collection)
    if (value.displayname != "") result += l_3.a(2, value.displayname)
    result += l_3.h().a(3, value.excludeRoles)
    result += l_3.h().a(4, value.defaultRecentTypes)
    return result
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigMapAddFeature) {
    if (value.collection != "") l_3.a(writer, 1, value.collection)
    if (value.displayname != "") l_3.a(writer, 2, value.displayname)
    l_3.h().a(writer, 3, value.excludeRoles)
    l_3.h().a(writer, 4, value.defaultRecentTypes)
    // This call comes after every numbered field, so its output follows them in the bytes.
    writer.a(value.a())
  }

  // The reverse writer receives the fields from last to first.
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigMapAddFeature) {
    // It is called first so that, when written backwards, its output still lands after the fields,
    // as it does in the forward encode.
    writer.a(value.a())
    l_3.h().a(writer, 4, value.defaultRecentTypes)
    l_3.h().a(writer, 3, value.excludeRoles)
    if (value.displayname != "") l_3.a(writer, 2, value.displayname)
    if (value.collection != "") l_3.a(writer, 1, value.collection)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): ConfigMapAddFeature {
    var collection: String? = null
    var displayname: String? = null
    val excludeRoles = mutableListOf<String>()
    val defaultRecentTypes = mutableListOf<String>()
    // The token taken before any field is read is handed back to reader.a when the result is
    // built, so these two calls must stay paired around the loop.
    val token = reader.a()
    while (true) {
      // The value from reader.b is matched as a tag. -1 ends the loop, any tag outside 1 to 4 goes
      // to reader.a(tag), and a repeated tag 1 or 2 overwrites the earlier value while tags 3 and
      // 4 append in wire order.
      when (val tag = reader.b()) {
        -1 -> break
        1 -> collection = l_3.a(reader)
        2 -> displayname = l_3.a(reader)
        3 -> excludeRoles.add(l_3.a(reader))
        4 -> defaultRecentTypes.add(l_3.a(reader))
        else -> reader.a(tag)
      }
    }
    // An absent string stays null in the loop and becomes "" here, so a missing field and an empty
    // one decode alike.
    return ConfigMapAddFeature(
      collection = collection ?: "",
      displayname = displayname ?: "",
      excludeRoles = excludeRoles,
      defaultRecentTypes = defaultRecentTypes,
      unknownFields = reader.a(token)
    )
  }

  /**
   * Returns the value unchanged, and no field is removed.
   */
  override fun redact(value: ConfigMapAddFeature): ConfigMapAddFeature = value
}
