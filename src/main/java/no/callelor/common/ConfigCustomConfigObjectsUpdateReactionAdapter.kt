/*
 * Converts ConfigCustomConfigObjectsUpdateReaction messages to and from protobuf wire bytes.
 * encodedSize must predict exactly the bytes that either encode writes, since writers use that
 * size to length-prefix nested messages, so the three methods have to change together. The forward
 * encoder emits tags 1 to 7 and then the unknown bytes. The reverse encoder emits the same pieces
 * in the opposite order, so the finished output is identical. decode accepts fields in any order,
 * keeps unrecognized tags, and rebuilds the message through its constructor.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ConfigCustomConfigObjectsUpdateReactionAdapter(
  fieldEncoding: FieldEncoding,
  messageType: KClass<ConfigCustomConfigObjectsUpdateReaction>,
  syntax: Syntax
) : ProtoAdapter<ConfigCustomConfigObjectsUpdateReaction>(
  fieldEncoding,
  messageType,
  "type.googleapis.com/common.ConfigCustomConfigObjectsUpdateReaction",
  syntax,
  null,
  "configmodel.proto"
) {
  override fun encodedSize(`value`: ConfigCustomConfigObjectsUpdateReaction): Int {
    var size = 0
    size += `value`.unknownFields.size
    // Empty strings are omitted, as proto3 defaults. For example, reactionCollection "abc" costs 5
    // bytes: one tag byte for field 1, one length byte and three content bytes.
    if (`value`.reactionCollection != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, `value`.reactionCollection)
    if (`value`.searchCollection != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, `value`.searchCollection)
    if (`value`.searchKey != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, `value`.searchKey)
    if (`value`.searchValue != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, `value`.searchValue)
    // Repeated strings are not packed, so each element carries its own tag. ["a", "b"] costs 2 × 3
    // = 6 bytes, and an empty list costs nothing.
    size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, `value`.searchValues)
    if (`value`.searchReferenceField != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, `value`.searchReferenceField)
    if (`value`.reactionReferenceField != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, `value`.reactionReferenceField)
    return size
  }

  override fun encode(writer: ProtoWriter, `value`: ConfigCustomConfigObjectsUpdateReaction) {
    if (`value`.reactionCollection != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, `value`.reactionCollection)
    if (`value`.searchCollection != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, `value`.searchCollection)
    if (`value`.searchKey != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, `value`.searchKey)
    if (`value`.searchValue != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, `value`.searchValue)
    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, `value`.searchValues)
    if (`value`.searchReferenceField != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, `value`.searchReferenceField)
    if (`value`.reactionReferenceField != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, `value`.reactionReferenceField)
    // Unknown fields kept from decoding are appended after the known ones, so they survive a
    // decode and re-encode round trip.
    writer.writeBytes(`value`.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, `value`: ConfigCustomConfigObjectsUpdateReaction) {
    // ReverseProtoWriter builds its buffer from the end backward. The unknown bytes therefore go
    // first here and field 1 goes last, which yields the same byte order as the forward encode.
    writer.writeBytes(`value`.unknownFields)
    if (`value`.reactionReferenceField != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, `value`.reactionReferenceField)
    if (`value`.searchReferenceField != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, `value`.searchReferenceField)
    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, `value`.searchValues)
    if (`value`.searchValue != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, `value`.searchValue)
    if (`value`.searchKey != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, `value`.searchKey)
    if (`value`.searchCollection != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, `value`.searchCollection)
    if (`value`.reactionCollection != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, `value`.reactionCollection)
  }

  override fun decode(reader: ProtoReader): ConfigCustomConfigObjectsUpdateReaction {
    var reactionCollection: String = ""
    var searchCollection: String = ""
    var searchKey: String = ""
    var searchValue: String = ""
    // Starts empty and gains one element for every field 5 entry read, in wire order.
    var searchValues: MutableList<String> = mutableListOf<String>()
    var searchReferenceField: String = ""
    var reactionReferenceField: String = ""
    // The token from beginMessage must be passed back to endMessageAndGetUnknownFields to close
    // this message and collect any skipped tags.
    val token = reader.beginMessage()
    while (true) {
      when (val tag = reader.nextTag()) {
        -1 -> break
        // For the single string fields a repeated tag overwrites the earlier value, so the last
        // occurrence wins.
        1 -> reactionCollection = ProtoAdapter.STRING.decode(reader)
        2 -> searchCollection = ProtoAdapter.STRING.decode(reader)
        3 -> searchKey = ProtoAdapter.STRING.decode(reader)
        4 -> searchValue = ProtoAdapter.STRING.decode(reader)
        5 -> searchValues.add(ProtoAdapter.STRING.decode(reader))
        6 -> searchReferenceField = ProtoAdapter.STRING.decode(reader)
        7 -> reactionReferenceField = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return ConfigCustomConfigObjectsUpdateReaction(reactionCollection, searchCollection, searchKey,
        searchValue, searchValues, searchReferenceField, reactionReferenceField,
        reader.endMessageAndGetUnknownFields(token))
  }

  // Returned unchanged; redaction is not used for this message.
  override fun redact(`value`: ConfigCustomConfigObjectsUpdateReaction): ConfigCustomConfigObjectsUpdateReaction = `value`
}
