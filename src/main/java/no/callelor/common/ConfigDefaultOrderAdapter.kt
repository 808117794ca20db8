/*
 * Converts ConfigDefaultOrder messages to and from protobuf bytes and delegates the nested head
 * and additionalFields messages to their own adapters. Fields are written in declaration order,
 * tag 3 first, then 1, then 2, rather than by tag number. The reverse encoder mirrors that order
 * so both writers yield the same bytes. decode reads tags in any order and collects unknown ones
 * so they are written back on re-encoding.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ConfigDefaultOrderAdapter(
  fieldEncoding: FieldEncoding,
  messageType: KClass<ConfigDefaultOrder>,
  syntax: Syntax
) : ProtoAdapter<ConfigDefaultOrder>(
  fieldEncoding,
  messageType,
  "type.googleapis.com/common.ConfigDefaultOrder",
  syntax,
  null,
  "configmodel.proto"
) {
  override fun encodedSize(`value`: ConfigDefaultOrder): Int {
    var size = 0
    size += `value`.unknownFields.size
    // A null nested message is omitted. A present one is written as tag 3 with a length prefix,
    // even when all its fields are empty, so it comes back non-null after decoding.
    if (`value`.additionalFields != null) size += ConfigDefaultOrderAdditionalFields.ADAPTER.encodedSizeWithTag(3, `value`.additionalFields)
    if (`value`.alias != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, `value`.alias)
    if (`value`.head != null) size += ConfigDefaultOrderHead.ADAPTER.encodedSizeWithTag(2, `value`.head)
    return size
  }

  override fun encode(writer: ProtoWriter, `value`: ConfigDefaultOrder) {
    if (`value`.additionalFields != null) ConfigDefaultOrderAdditionalFields.ADAPTER.encodeWithTag(writer, 3, `value`.additionalFields)
    if (`value`.alias != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, `value`.alias)
    if (`value`.head != null) ConfigDefaultOrderHead.ADAPTER.encodeWithTag(writer, 2, `value`.head)
    writer.writeBytes(`value`.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, `value`: ConfigDefaultOrder) {
    writer.writeBytes(`value`.unknownFields)
    // Reverse writer output is built back to front, so head goes in first here and
    // additionalFields last.
    if (`value`.head != null) ConfigDefaultOrderHead.ADAPTER.encodeWithTag(writer, 2, `value`.head)
    if (`value`.alias != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, `value`.alias)
    if (`value`.additionalFields != null) ConfigDefaultOrderAdditionalFields.ADAPTER.encodeWithTag(writer, 3, `value`.additionalFields)
  }

  override fun decode(reader: ProtoReader): ConfigDefaultOrder {
    var additionalFields: ConfigDefaultOrderAdditionalFields? = null
    var alias: String = ""
    var head: ConfigDefaultOrderHead? = null
    val token = reader.beginMessage()
    while (true) {
      when (val tag = reader.nextTag()) {
        -1 -> break
        1 -> alias = ProtoAdapter.STRING.decode(reader)
        // A repeated tag for a nested message replaces the earlier value instead of merging the
        // two.
        2 -> head = ConfigDefaultOrderHead.ADAPTER.decode(reader)
        3 -> additionalFields = ConfigDefaultOrderAdditionalFields.ADAPTER.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    // endMessageAndGetUnknownFields uses the token from beginMessage and returns the bytes of
    // every tag that fell through to readUnknownField.
    return ConfigDefaultOrder(additionalFields, alias, head, reader.endMessageAndGetUnknownFields(token))
  }

  // Returned unchanged; redaction is not used for this message.
  override fun redact(`value`: ConfigDefaultOrder): ConfigDefaultOrder = `value`
}
