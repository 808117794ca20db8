/*
 * Serializes and parses SavePBSlimFeatureRequest as protobuf bytes through Wire, with a nested
 * SlimFeature under tag 1 and a collection string under tag 2. encodedSize, both encode overloads
 * and decode must use the same tag numbers and skip rules, and a null feature or empty collection
 * is left out of the output. Tags it does not recognize survive a round trip in unknownFields.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class SavePBSlimFeatureRequestAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<SavePBSlimFeatureRequest>,
  syntax: Syntax
) : ProtoAdapter<SavePBSlimFeatureRequest>(
  fieldEncoding,
  type,
  "type.googleapis.com/common.SavePBSlimFeatureRequest",
  syntax,
  null,
  "db.proto"
) {
  override fun encodedSize(value: SavePBSlimFeatureRequest): Int {
    var size = value.unknownFields.size
    // A null feature adds nothing to the size, and decode returns null when tag 1 is absent.
    if (value.pbSlimFeature != null) size += SlimFeature.ADAPTER.encodedSizeWithTag(1, value.pbSlimFeature)
    if (value.collection != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.collection)
    return size
  }

  override fun encode(writer: ProtoWriter, value: SavePBSlimFeatureRequest) {
    if (value.pbSlimFeature != null) SlimFeature.ADAPTER.encodeWithTag(writer, 1, value.pbSlimFeature)
    if (value.collection != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.collection)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer fills its buffer from the end, so unknown bytes go in first and tags
   * descend. The bytes then come out in the same ascending order as the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, value: SavePBSlimFeatureRequest) {
    writer.writeBytes(value.unknownFields)
    if (value.collection != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.collection)
    if (value.pbSlimFeature != null) SlimFeature.ADAPTER.encodeWithTag(writer, 1, value.pbSlimFeature)
  }

  override fun decode(reader: ProtoReader): SavePBSlimFeatureRequest {
    var pbSlimFeature: SlimFeature? = null
    var collection: String = ""
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> pbSlimFeature = SlimFeature.ADAPTER.decode(reader)
        2 -> collection = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return SavePBSlimFeatureRequest(
      pbSlimFeature = pbSlimFeature,
      collection = collection,
      unknownFields = unknownFields
    )
  }

  override fun redact(value: SavePBSlimFeatureRequest): SavePBSlimFeatureRequest = value
}
