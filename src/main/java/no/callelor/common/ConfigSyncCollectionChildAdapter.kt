/*
 * Converts ConfigSyncCollectionChild to and from proto3 wire form, numbering collectionName 1,
 * referenceField 2 and parentRefField 3, each handled by the l_3 adapter. Empty strings are left
 * out when sizing and when writing, so a message of all defaults encodes only what a() holds;
 * encodedSize, both encode methods and decode must agree on these tags and on the empty checks.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import kotlin.reflect.KClass

public class ConfigSyncCollectionChildAdapter(
  fieldEncoding: f,
  kotlinClass: KClass<ConfigSyncCollectionChild>,
  syntax: ag
) :
    com.squareup.wire.ProtoAdapter<ConfigSyncCollectionChild>(fieldEncoding, kotlinClass,
        "type.googleapis.com/common.ConfigSyncCollectionChild", syntax, null, "configmodel.proto") {
  /**
   * The total must equal the bytes encode writes for the same value, because the length-delimited
   * encoding puts this size in front of the message.
   */
  public override fun encodedSize(`value`: ConfigSyncCollectionChild): Int {
    var size = `value`.a().e()
    if (`value`.collectionName != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, `value`.collectionName)
    if (`value`.referenceField != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, `value`.referenceField)
    if (`value`.parentRefField != "") size += com.squareup.wire.ProtoAdapter.l_3.a(3, `value`.parentRefField)
    return size
  }

  public override fun encode(writer: ab, `value`: ConfigSyncCollectionChild) {
    if (`value`.collectionName != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, `value`.collectionName)
    if (`value`.referenceField != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, `value`.referenceField)
    if (`value`.parentRefField != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, `value`.parentRefField)
    writer.a(`value`.a())
  }

  // Reverse writer: unknown fields first, then fields from last to first.
  public override fun encode(writer: ae, `value`: ConfigSyncCollectionChild) {
    writer.a(`value`.a())
    if (`value`.parentRefField != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, `value`.parentRefField)
    if (`value`.referenceField != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, `value`.referenceField)
    if (`value`.collectionName != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, `value`.collectionName)
  }

  public override fun decode(reader: V): ConfigSyncCollectionChild {
    var collectionName: String = ""
    var referenceField: String = ""
    var parentRefField: String = ""
    val token = reader.a()
    var tag = reader.b()
    // Tags may arrive in any order, and a repeated tag overwrites the earlier value, so tag 2 "x"
    // followed by tag 2 "y" gives referenceField "y"; any tag other than 1 to 3 is passed to
    // reader.a(tag).
    while (tag != -1) {
      when (tag) {
        1 -> collectionName = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> referenceField = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        3 -> parentRefField = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        else -> reader.a(tag)
      }
      tag = reader.b()
    }
    // The token taken before the loop is handed back here, and the result becomes the new
    // message's unknownFields.
    val unknownFields = reader.a(token)
    return ConfigSyncCollectionChild(
      collectionName = collectionName,
      referenceField = referenceField,
      parentRefField = parentRefField,
      unknownFields = unknownFields
    )
  }

  /**
   * Returns the same instance, since no field is treated as redactable.
   */
  override fun redact(value: ConfigSyncCollectionChild): ConfigSyncCollectionChild = value
}
