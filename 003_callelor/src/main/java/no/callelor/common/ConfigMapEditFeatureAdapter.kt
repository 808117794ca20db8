/*
 * Converts ConfigMapEditFeature to and from proto3 bytes and is the object behind
 * ConfigMapEditFeature.ADAPTER. All five fields are strings numbered 1 to 5. Each encoding path
 * writes a field only when it differs from "", and encodedSize applies the same test, so all three
 * must change together or the reported size will disagree with the bytes. decode reads tags in any
 * order and rebuilds the message through its constructor.
 */
package no.callelor.common

import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

internal class ConfigMapEditFeatureAdapter(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  kotlinClass: KClass<ConfigMapEditFeature>,
  syntax: com.squareup.wire.Syntax
) : w<ConfigMapEditFeature>(
  fieldEncoding,
  kotlinClass,
  "type.googleapis.com/common.ConfigMapEditFeature",
  syntax,
  null,
  "configmodel.proto"
) {
  override fun encodedSize(value: ConfigMapEditFeature): Int {
    // The size starts from e() of value.a(), the same value that encode appends after the fields,
    // and then adds a term for each non-empty string.
    var result = value.a().e()
    // For example, a value with only editMode set adds just the tag 3 term and skips the other
    // four.
    if (value.collection != "") result += l_3.a(1, value.collection)
    if (value.deleteMode != "") result += l_3.a(2, value.deleteMode)
    if (value.editMode != "") result += l_3.a(3, value.editMode)
    if (value.geometryEditing != "") result += l_3.a(4, value.geometryEditing)
    if (value.justSaveButtonMode != "") result += l_3.a(5, value.justSaveButtonMode)
    return result
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigMapEditFeature) {
    if (value.collection != "") l_3.a(writer, 1, value.collection)
    if (value.deleteMode != "") l_3.a(writer, 2, value.deleteMode)
    if (value.editMode != "") l_3.a(writer, 3, value.editMode)
    if (value.geometryEditing != "") l_3.a(writer, 4, value.geometryEditing)
    if (value.justSaveButtonMode != "") l_3.a(writer, 5, value.justSaveButtonMode)
    // This is written after every numbered field, and the reverse encode emits it first to get the
    // same final order.
    writer.a(value.a())
  }

  // The reverse writer receives the fields from last to first.
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigMapEditFeature) {
    writer.a(value.a())
    if (value.justSaveButtonMode != "") l_3.a(writer, 5, value.justSaveButtonMode)
    if (value.geometryEditing != "") l_3.a(writer, 4, value.geometryEditing)
    if (value.editMode != "") l_3.a(writer, 3, value.editMode)
    if (value.deleteMode != "") l_3.a(writer, 2, value.deleteMode)
    if (value.collection != "") l_3.a(writer, 1, value.collection)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): ConfigMapEditFeature {
    var collection: String? = null
    var deleteMode: String? = null
    var editMode: String? = null
    var geometryEditing: String? = null
    var justSaveButtonMode: String? = null
    // The token is held across the loop and passed back to reader.a when the result is built, so
    // the two calls stay paired.
    val token = reader.a()
    while (true) {
      // Tags 1 to 5 set their field, and a later duplicate overwrites an earlier one. -1 ends the
      // loop, and any other tag goes to reader.a(tag).
      when (val tag = reader.b()) {
        -1 -> break
        1 -> collection = l_3.a(reader)
        2 -> deleteMode = l_3.a(reader)
        3 -> editMode = l_3.a(reader)
        4 -> geometryEditing = l_3.a(reader)
        5 -> justSaveButtonMode = l_3.a(reader)
        else -> reader.a(tag)
      }
    }
    // Any field not seen stays null and falls back to "" here, matching the constructor defaults.
    return ConfigMapEditFeature(
      collection = collection ?: "",
      deleteMode = deleteMode ?: "",
      editMode = editMode ?: "",
      geometryEditing = geometryEditing ?: "",
      justSaveButtonMode = justSaveButtonMode ?: "",
      unknownFields = reader.a(token)
    )
  }

  /**
   * Redaction does nothing here, and the same instance is returned.
   */
  override fun redact(value: ConfigMapEditFeature): ConfigMapEditFeature = value
}
