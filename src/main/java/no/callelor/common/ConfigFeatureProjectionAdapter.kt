/*
 * Converts ConfigFeatureProjection to and from protobuf bytes. Tags 1 to 4 carry the collection
 * names, 5 the source slots, and 6 and 7 the label and value field lists. The four name fields are
 * omitted when empty, and encodedSize and both encode methods make the identical check so the size
 * matches the output. The ProtoWriter encode walks tags 1 to 7 and then value.a(), and the
 * ReverseProtoWriter encode does the exact reverse, since that writer builds bytes from the end
 * backwards. decode accepts fields in any order and builds the message through its constructor.
 */
package no.callelor.common

import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

class ConfigFeatureProjectionAdapter internal constructor(
  fieldEncoding: f,
  type: KClass<ConfigFeatureProjection>,
  syntax: ag
) : w<ConfigFeatureProjection>(fieldEncoding, type, "type.googleapis.com/common.ConfigFeatureProjection", syntax, null, "configmodel.proto") {
  override fun encodedSize(`value`: ConfigFeatureProjection): Int {
    var size = value.a().e()
    if (value.parentCollection != "") size += w.l_3.a(1, value.parentCollection)
    if (value.subCollection != "") size += w.l_3.a(2, value.subCollection)
    if (value.sourceCollection != "") size += w.l_3.a(3, value.sourceCollection)
    if (value.targetCollection != "") size += w.l_3.a(4, value.targetCollection)
    // List fields are always handed to the sizing call, even when empty. Slot entries are measured
    // by ConfigFeatureProjectionSourceSlot.ADAPTER.
    size += ConfigFeatureProjectionSourceSlot.ADAPTER.h().a(5, value.sourceSlots)
    size += w.l_3.h().a(6, value.targetLabelFields)
    size += w.l_3.h().a(7, value.targetValueFields)
    return size
  }

  override fun encode(writer: ab, `value`: ConfigFeatureProjection) {
    if (value.parentCollection != "") w.l_3.a(writer, 1, value.parentCollection)
    if (value.subCollection != "") w.l_3.a(writer, 2, value.subCollection)
    if (value.sourceCollection != "") w.l_3.a(writer, 3, value.sourceCollection)
    if (value.targetCollection != "") w.l_3.a(writer, 4, value.targetCollection)
    ConfigFeatureProjectionSourceSlot.ADAPTER.h().a(writer, 5, value.sourceSlots)
    w.l_3.h().a(writer, 6, value.targetLabelFields)
    w.l_3.h().a(writer, 7, value.targetValueFields)
    // value.a() goes last in forward order, which matches where the reverse path places it.
    writer.a(value.a())
  }

  override fun encode(writer: ae, `value`: ConfigFeatureProjection) {
    writer.a(value.a())
    // The lists go before the names in descending tag order, so the finished bytes read tags 1 to
    // 7 followed by value.a().
    w.l_3.h().a(writer, 7, value.targetValueFields)
    w.l_3.h().a(writer, 6, value.targetLabelFields)
    ConfigFeatureProjectionSourceSlot.ADAPTER.h().a(writer, 5, value.sourceSlots)
    if (value.targetCollection != "") w.l_3.a(writer, 4, value.targetCollection)
    if (value.sourceCollection != "") w.l_3.a(writer, 3, value.sourceCollection)
    if (value.subCollection != "") w.l_3.a(writer, 2, value.subCollection)
    if (value.parentCollection != "") w.l_3.a(writer, 1, value.parentCollection)
  }

  override fun decode(reader: V): ConfigFeatureProjection {
    var parentCollection = ""
    var subCollection = ""
    var sourceCollection = ""
    var targetCollection = ""
    val sourceSlots = mutableListOf<ConfigFeatureProjectionSourceSlot>()
    val targetLabelFields = mutableListOf<String>()
    val targetValueFields = mutableListOf<String>()
    // Reads tags until the end of the message; unrecognised tags are kept as unknown fields.
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      when (tag) {
        -1 -> break
        // Name tags overwrite, so the last occurrence wins, and an absent tag leaves the ""
        // default.
        1 -> parentCollection = w.l_3.a(reader)
        2 -> subCollection = w.l_3.a(reader)
        3 -> sourceCollection = w.l_3.a(reader)
        4 -> targetCollection = w.l_3.a(reader)
        // List tags append. For example, tag 6 "x", then tag 7 "v", then tag 6 "y" yields
        // targetLabelFields ["x","y"] and targetValueFields ["v"].
        5 -> sourceSlots += ConfigFeatureProjectionSourceSlot.ADAPTER.a(reader)
        6 -> targetLabelFields += w.l_3.a(reader)
        7 -> targetValueFields += w.l_3.a(reader)
        else -> reader.a(tag)
      }
    }
    // Paired with the reader.a() call made before the loop; the result becomes the new message's
    // unknownFields.
    val unknownFields = reader.a(token)
    return ConfigFeatureProjection(
      parentCollection = parentCollection,
      subCollection = subCollection,
      sourceCollection = sourceCollection,
      targetCollection = targetCollection,
      sourceSlots = sourceSlots,
      targetLabelFields = targetLabelFields,
      targetValueFields = targetValueFields,
      unknownFields = unknownFields
    )
  }

  /**
   * Nothing is redacted; the same instance is returned.
   */
  override fun redact(value: ConfigFeatureProjection): ConfigFeatureProjection = value
}
