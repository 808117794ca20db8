/*
 * Converts ConfigCustomObjectsCountOperation values to and from protobuf bytes for the Wire
 * runtime. There is one size method and two write paths: encode with ProtoWriter writes front to
 * back, and encode with ReverseProtoWriter fills the buffer from the back. decode reads tags in a
 * loop until the message ends and builds an immutable message, keeping any unrecognised tags as
 * unknownFields. The size method and both write methods must apply the same presence checks and
 * produce the same field order. If one of them drifts, the length prefix of any enclosing message
 * no longer matches the bytes that are actually written.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

/**
 * Fields are handled in declaration order, not tag order: tag 12 sits between 5 and 6. Decoding
 * accepts the fields in any order.
 */
class ConfigCustomConfigObjectsCountOperationAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<ConfigCustomObjectsCountOperation>,
    syntax: Syntax
) : ProtoAdapter<ConfigCustomObjectsCountOperation>(
    fieldEncoding,
    type,
    "type.googleapis.com/common.ConfigCustomConfigObjectsCountOperation",
    syntax,
    null,
    "configmodel.proto"
) {
    /**
     * Mirrors encode field for field. Tags 1-8 and 13-15 are skipped at their defaults. Tags 9-11
     * are checked only for null, so a present 0.0 or "" still costs bytes. searchFieldValues adds
     * nothing when empty.
     */
    override fun encodedSize(value: ConfigCustomObjectsCountOperation): Int {
        // unknownFields is counted as its raw byte length because both encode methods copy those
        // bytes out unchanged. Every tag here is at most 15, so each field key costs exactly one
        // byte.
        var size = value.unknownFields.size
        // A string field costs its key byte, a varint length and its UTF-8 bytes. For example,
        // countField "abc" adds 1 + 1 + 3 = 5.
        if (value.countField != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.countField)
        if (value.countType != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.countType)
        if (value.searchCollection != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.searchCollection)
        if (value.searchFieldName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.searchFieldName)
        if (value.searchFieldValue != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.searchFieldValue)
        // Each list element gets its own tag-12 key. For example, ["a", "bc"] adds (1 + 1 + 1) +
        // (1 + 1 + 2) = 7.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(12, value.searchFieldValues)
        if (value.targetCollection != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.targetCollection)
        if (value.writeToField != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.writeToField)
        if (value.resetField != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.resetField)
        // A non-null countFactor always adds 9 bytes: one key byte plus the eight fixed bytes of
        // the double.
        size += ProtoAdapter.DOUBLE.encodedSizeWithTag(9, value.countFactor)
        size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.excludeFieldName)
        size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.excludeFieldValue)
        if (value.searchReferenceField != "") size += ProtoAdapter.STRING.encodedSizeWithTag(13, value.searchReferenceField)
        if (value.targetReferenceField != "") size += ProtoAdapter.STRING.encodedSizeWithTag(14, value.targetReferenceField)
        // A true flag adds 2 bytes, the key plus a one-byte varint. A false flag adds nothing.
        if (value.preserveZeroValue) size += ProtoAdapter.BOOL.encodedSizeWithTag(15, value.preserveZeroValue)
        return size
    }

    /**
     * Uses the same order and checks as encodedSize. That is why the size computed beforehand fits
     * the bytes written here.
     */
    override fun encode(writer: ProtoWriter, value: ConfigCustomObjectsCountOperation) {
        if (value.countField != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.countField)
        if (value.countType != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.countType)
        if (value.searchCollection != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.searchCollection)
        if (value.searchFieldName != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.searchFieldName)
        if (value.searchFieldValue != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.searchFieldValue)
        // Tag 12 is written here, between tags 5 and 6, to match the size count above.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 12, value.searchFieldValues)
        if (value.targetCollection != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.targetCollection)
        if (value.writeToField != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.writeToField)
        if (value.resetField != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.resetField)
        // There is no default check here. These nullable fields are written whenever they are
        // non-null, so an explicit 0.0 or empty string survives a round trip, while null writes
        // nothing.
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 9, value.countFactor)
        ProtoAdapter.STRING.encodeWithTag(writer, 10, value.excludeFieldName)
        ProtoAdapter.STRING.encodeWithTag(writer, 11, value.excludeFieldValue)
        if (value.searchReferenceField != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.searchReferenceField)
        if (value.targetReferenceField != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.targetReferenceField)
        if (value.preserveZeroValue) ProtoAdapter.BOOL.encodeWithTag(writer, 15, value.preserveZeroValue)
        // Unknown bytes go after every known field, so tags that this code does not recognise
        // still pass through a decode and encode cycle.
        writer.writeBytes(value.unknownFields)
    }

    /**
     * Exact reverse of the forward encode, with tag 12 placed just before tag 5, so both writers
     * produce identical bytes.
     */
    override fun encode(writer: ReverseProtoWriter, value: ConfigCustomObjectsCountOperation) {
        // The reverse writer prepends each write, so writing unknownFields first leaves them at
        // the end of the finished buffer.
        writer.writeBytes(value.unknownFields)
        if (value.preserveZeroValue) ProtoAdapter.BOOL.encodeWithTag(writer, 15, value.preserveZeroValue)
        if (value.targetReferenceField != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.targetReferenceField)
        if (value.searchReferenceField != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.searchReferenceField)
        // As in the forward encode, tags 10 and 11 are written whenever they are non-null. Empty
        // strings get no default check.
        ProtoAdapter.STRING.encodeWithTag(writer, 11, value.excludeFieldValue)
        ProtoAdapter.STRING.encodeWithTag(writer, 10, value.excludeFieldName)
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 9, value.countFactor)
        if (value.resetField != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.resetField)
        if (value.writeToField != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.writeToField)
        if (value.targetCollection != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.targetCollection)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 12, value.searchFieldValues)
        if (value.searchFieldValue != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.searchFieldValue)
        if (value.searchFieldName != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.searchFieldName)
        if (value.searchCollection != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.searchCollection)
        if (value.countType != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.countType)
        // Written last so it lands first in the finished bytes, matching the first write of the
        // forward encode.
        if (value.countField != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.countField)
    }

    override fun decode(reader: ProtoReader): ConfigCustomObjectsCountOperation {
        // Each local starts at the value that encode omits, so an absent tag decodes to "" or
        // false. The encoded bytes therefore carry no difference between a default and an unset
        // field.
        var countField: String = ""
        var countType: String = ""
        var searchCollection: String = ""
        var searchFieldName: String = ""
        var searchFieldValue: String = ""
        // Starts empty. A message with no tag-12 entries decodes to an empty list, which encode
        // then writes as zero bytes.
        val searchFieldValues = mutableListOf<String>()
        var targetCollection: String = ""
        var writeToField: String = ""
        var resetField: String = ""
        // These stay null when tags 9-11 are absent, unlike the other scalars, which fall back to
        // "" or false.
        var countFactor: Double? = null
        var excludeFieldName: String? = null
        var excludeFieldValue: String? = null
        var searchReferenceField: String = ""
        var targetReferenceField: String = ""
        var preserveZeroValue: Boolean = false
        // The token must be handed back to endMessageAndGetUnknownFields. Between those two calls,
        // nextTag reads only this message's own fields.
        val token = reader.beginMessage()
        while (true) {
            // Returns -1 once this message's bytes are used up, which ends the loop.
            val tag = reader.nextTag()
            when (tag) {
                -1 -> break
                // A repeated singular tag overwrites the earlier value. For example, tag 1 sent as
                // "a" and then "b" leaves countField as "b".
                1 -> countField = ProtoAdapter.STRING.decode(reader)
                2 -> countType = ProtoAdapter.STRING.decode(reader)
                3 -> searchCollection = ProtoAdapter.STRING.decode(reader)
                4 -> searchFieldName = ProtoAdapter.STRING.decode(reader)
                5 -> searchFieldValue = ProtoAdapter.STRING.decode(reader)
                6 -> targetCollection = ProtoAdapter.STRING.decode(reader)
                7 -> writeToField = ProtoAdapter.STRING.decode(reader)
                8 -> resetField = ProtoAdapter.STRING.decode(reader)
                // Tag 9 is read as a fixed 64-bit double. Reading it turns countFactor from null
                // into a value, even when that value is 0.0.
                9 -> countFactor = ProtoAdapter.DOUBLE.decode(reader)
                10 -> excludeFieldName = ProtoAdapter.STRING.decode(reader)
                11 -> excludeFieldValue = ProtoAdapter.STRING.decode(reader)
                // Each tag 12 occurrence appends one value. For every other tag the last
                // occurrence wins.
                12 -> searchFieldValues += ProtoAdapter.STRING.decode(reader)
                // Tags 13 and 14 act like tags 1 through 8: absent means "", and the last
                // occurrence wins.
                13 -> searchReferenceField = ProtoAdapter.STRING.decode(reader)
                14 -> targetReferenceField = ProtoAdapter.STRING.decode(reader)
                // preserveZeroValue ends up true only if tag 15 arrives and its last occurrence
                // decodes as true.
                15 -> preserveZeroValue = ProtoAdapter.BOOL.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        // unknownFields holds the bytes of every tag that reached the else branch above, in the
        // order they were read.
        return ConfigCustomObjectsCountOperation(
            countField = countField,
            countType = countType,
            searchCollection = searchCollection,
            searchFieldName = searchFieldName,
            searchFieldValue = searchFieldValue,
            searchFieldValues = searchFieldValues,
            targetCollection = targetCollection,
            writeToField = writeToField,
            resetField = resetField,
            countFactor = countFactor,
            excludeFieldName = excludeFieldName,
            excludeFieldValue = excludeFieldValue,
            searchReferenceField = searchReferenceField,
            targetReferenceField = targetReferenceField,
            preserveZeroValue = preserveZeroValue,
            unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
    }

  /**
   * Returns the very same instance, with no field cleared or masked.
   */
  override fun redact(value: ConfigCustomObjectsCountOperation): ConfigCustomObjectsCountOperation = value
}
