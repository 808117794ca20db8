/*
 * Sizes, writes and reads ConfigSyncCollectionIdentity on the wire, with cardinality as field 1,
 * ownerField as 2, globalIdMode as 3 and the globalIdFieldPriority list as 4. Fields 1 to 3 are
 * skipped when they equal their proto3 defaults, while the list is always handed to l_3.h(), and
 * the two enums go through their own ADAPTERs. The forward writer emits fields 1 to 4 and then
 * a(), the reverse writer uses the opposite order, and decode accepts fields in any order.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException as z
import kotlin.reflect.KClass

public class ConfigSyncCollectionIdentityAdapter(
  fieldEncoding: f,
  kotlinClass: KClass<ConfigSyncCollectionIdentity>,
  syntax: ag
) :
    com.squareup.wire.ProtoAdapter<ConfigSyncCollectionIdentity>(fieldEncoding, kotlinClass,
        "type.googleapis.com/common.ConfigSyncCollectionIdentity", syntax, null, "configmodel.proto"
        ) {
  public override fun encodedSize(`value`: ConfigSyncCollectionIdentity): Int {
    var size = `value`.a().e()
    // Each default check here must match the one in both encode methods, or the computed size will
    // differ from the bytes actually written.
    if (`value`.cardinality != CollectionCardinality.CONFIG_SYNC_COLLECTION_CARDINALITY_UNSPECIFIED)
        size += CollectionCardinality.ADAPTER.a(1, `value`.cardinality)
    if (`value`.ownerField != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, `value`.ownerField)
    if (`value`.globalIdMode != GlobalIdMode.CONFIG_SYNC_COLLECTION_GLOBAL_ID_MODE_UNSPECIFIED)
        size += GlobalIdMode.ADAPTER.a(3, `value`.globalIdMode)
    // Field 4 has no emptiness check, unlike fields 1 to 3, so how an empty list is handled is
    // left to l_3.h().
    size += com.squareup.wire.ProtoAdapter.l_3.h().a(4, `value`.globalIdFieldPriority)
    return size
  }

  public override fun encode(writer: ab, `value`: ConfigSyncCollectionIdentity) {
    if (`value`.cardinality != CollectionCardinality.CONFIG_SYNC_COLLECTION_CARDINALITY_UNSPECIFIED)
        CollectionCardinality.ADAPTER.a(writer, 1, `value`.cardinality)
    if (`value`.ownerField != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, `value`.ownerField)
    if (`value`.globalIdMode != GlobalIdMode.CONFIG_SYNC_COLLECTION_GLOBAL_ID_MODE_UNSPECIFIED)
        GlobalIdMode.ADAPTER.a(writer, 3, `value`.globalIdMode)
    com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 4, `value`.globalIdFieldPriority)
    writer.a(`value`.a())
  }

  // Reverse writer: unknown fields first, then fields from last to first.
  public override fun encode(writer: ae, `value`: ConfigSyncCollectionIdentity) {
    writer.a(`value`.a())
    com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 4, `value`.globalIdFieldPriority)
    if (`value`.globalIdMode != GlobalIdMode.CONFIG_SYNC_COLLECTION_GLOBAL_ID_MODE_UNSPECIFIED)
        GlobalIdMode.ADAPTER.a(writer, 3, `value`.globalIdMode)
    if (`value`.ownerField != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, `value`.ownerField)
    if (`value`.cardinality != CollectionCardinality.CONFIG_SYNC_COLLECTION_CARDINALITY_UNSPECIFIED)
        CollectionCardinality.ADAPTER.a(writer, 1, `value`.cardinality)
  }

  public override fun decode(reader: V): ConfigSyncCollectionIdentity {
    var cardinality: CollectionCardinality =
        CollectionCardinality.CONFIG_SYNC_COLLECTION_CARDINALITY_UNSPECIFIED
    var ownerField: String = ""
    var globalIdMode: GlobalIdMode =
        GlobalIdMode.CONFIG_SYNC_COLLECTION_GLOBAL_ID_MODE_UNSPECIFIED
    // This list is mutable so that each tag-4 record can append to it, and it is passed to the
    // constructor just as built.
    val globalIdFieldPriority = mutableListOf<String>()
    val token = reader.a()
    var tag = reader.b()
    while (tag != -1) {
      when (tag) {
        // Unrecognized enum values are kept as unknown fields.
        1 -> try {
          // When the number read has no CollectionCardinality constant, cardinality keeps its
          // current value and the raw number is passed to reader.a with the tag and VARINT
          // encoding; for example, an unlisted number 9 leaves cardinality at UNSPECIFIED unless
          // an earlier tag 1 set it.
          cardinality = CollectionCardinality.ADAPTER.a(reader)
        } catch (e: z) {
          reader.a(tag, f.VARINT, e.value.toLong())
        }
        2 -> ownerField = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        3 -> try {
          globalIdMode = GlobalIdMode.ADAPTER.a(reader)
        } catch (e: z) {
          reader.a(tag, f.VARINT, e.value.toLong())
        }
        // Every tag-4 record adds one name in arrival order, so records "a" then "b" give ["a",
        // "b"], and duplicates are kept.
        4 -> globalIdFieldPriority.add(com.squareup.wire.ProtoAdapter.l_3.a(reader))
        else -> reader.a(tag)
      }
      tag = reader.b()
    }
    val unknownFields = reader.a(token)
    return ConfigSyncCollectionIdentity(
      cardinality = cardinality,
      ownerField = ownerField,
      globalIdMode = globalIdMode,
      globalIdFieldPriority = globalIdFieldPriority,
      unknownFields = unknownFields
    )
  }

  override fun redact(value: ConfigSyncCollectionIdentity): ConfigSyncCollectionIdentity = value
}
