/*
 * Converts ConfigMapEditFeature to and from protobuf bytes, mapping its five strings to field
 * numbers 1 through 5. encodedSize and both encode methods share one rule: a field equal to the
 * empty string is left out. Decode starts every field at the empty string, so an omitted field
 * reads back unchanged. Tags that decode does not know are handed to the reader, and the result of
 * reader.a(token) becomes the message's unknownFields, which both encoders write out again.
 */
package no.callelor.common

import kotlin.reflect.KClass

/**
 *  1 collection
 *  2 deleteMode
 *  3 editMode
 *  4 geometryEditing
 *  5 justSaveButtonMode
 */
class ConfigMapEditFeatureAdapter internal constructor(
        fieldEncoding: com.squareup.wire.FieldEncoding,
        type: KClass<ConfigMapEditFeature>,
        syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<ConfigMapEditFeature>(
        fieldEncoding,
        type,
        "type.googleapis.com/common.ConfigMapEditFeature",
        syntax,
        null,
        "configmodel.proto"
) {
    // encoded size
    override fun encodedSize(value: ConfigMapEditFeature): Int {
        // Starts from a().e() and adds one term per non-empty field. The skip conditions here must
        // mirror those in encode, or the size reported for this message will not match the bytes
        // actually written.
        var size = value.a().e()
        if (value.collection != "") size += l_3.a(1, value.collection)
        if (value.deleteMode != "") size += l_3.a(2, value.deleteMode)
        if (value.editMode != "") size += l_3.a(3, value.editMode)
        if (value.geometryEditing != "") size += l_3.a(4, value.geometryEditing)
        if (value.justSaveButtonMode != "") size += l_3.a(5, value.justSaveButtonMode)
        return size
    }

    // forward encoding: fields first, unknown fields last
    override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigMapEditFeature) {
        // Fields go out in ascending field-number order, skipped under exactly the same conditions
        // as in encodedSize.
        if (value.collection != "") l_3.a(writer, 1, value.collection)
        if (value.deleteMode != "") l_3.a(writer, 2, value.deleteMode)
        if (value.editMode != "") l_3.a(writer, 3, value.editMode)
        if (value.geometryEditing != "") l_3.a(writer, 4, value.geometryEditing)
        if (value.justSaveButtonMode != "") l_3.a(writer, 5, value.justSaveButtonMode)
        writer.a(value.a())
    }

    // reverse encoding: unknown fields first, then fields in descending order
    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigMapEditFeature) {
        // ReverseProtoWriter builds its output from the end backward, so writing a() first and the
        // fields from 5 down to 1 gives the same final byte order as the forward encode.
        writer.a(value.a())
        if (value.justSaveButtonMode != "") l_3.a(writer, 5, value.justSaveButtonMode)
        if (value.geometryEditing != "") l_3.a(writer, 4, value.geometryEditing)
        if (value.editMode != "") l_3.a(writer, 3, value.editMode)
        if (value.deleteMode != "") l_3.a(writer, 2, value.deleteMode)
        if (value.collection != "") l_3.a(writer, 1, value.collection)
    }

    // decoding
    override fun decode(reader: com.squareup.wire.ProtoReader): ConfigMapEditFeature {
        var collection: String = ""
        var deleteMode: String = ""
        var editMode: String = ""
        var geometryEditing: String = ""
        var justSaveButtonMode: String = ""
        // The value kept here is passed to reader.a(token) after the loop, and that call's result
        // becomes unknownFields, so the two calls must bracket the loop.
        val token = reader.a()
        while (true) {
            // A tag of -1 from reader.b() ends the loop. If a field number appears more than once,
            // each later value overwrites the earlier one, so the last occurrence wins. Any tag
            // outside 1 to 5 goes to reader.a(tag).
            val tag = reader.b()
            if (tag == -1) break
            when (tag) {
                1 -> collection = l_3.a(reader)
                2 -> deleteMode = l_3.a(reader)
                3 -> editMode = l_3.a(reader)
                4 -> geometryEditing = l_3.a(reader)
                5 -> justSaveButtonMode = l_3.a(reader)
                else -> reader.a(tag)
            }
        }
        val unknownFields = reader.a(token)
        return ConfigMapEditFeature(
            collection = collection,
            deleteMode = deleteMode,
            editMode = editMode,
            geometryEditing = geometryEditing,
            justSaveButtonMode = justSaveButtonMode,
            unknownFields = unknownFields
        )
    }

  /**
   * Returns the same instance unchanged, so no field is cleared.
   */
  override fun redact(value: ConfigMapEditFeature): ConfigMapEditFeature = value
}
